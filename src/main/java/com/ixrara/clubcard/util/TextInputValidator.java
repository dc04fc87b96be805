package com.ixrara.clubcard.util;

import android.text.TextUtils;

import com.google.android.material.textfield.TextInputLayout;

import d.e.a.c.c_2;

import e.b.b0.c.a;
import e.b.o;
import e.b.r;

import java.util.concurrent.TimeUnit;

public class TextInputValidator {

	/**
	 * Validation based on user's input value.
	 *
	 * @param layout    view where error will be shown
	 * @param predicate logic for input validation
	 *
	 * @return observable with validation result
	 */
	public static o<Boolean> validateInput(TextInputLayout layout,
										   e.b.d0.j_2<? super CharSequence, Boolean> predicate,
										   String errorMessage) {
		return c_2.a(layout.getEditText())
				.i(startWith(layout.getEditText().getText().toString()))
				.i(debouncedFilter(predicate))
				.s(data -> showError(layout, errorMessage, data));
	}

	public static void showError(TextInputLayout layout, String errorMessage, boolean data) {
		if (data) {
			layout.setErrorEnabled(false);
		} else {
			layout.setError(data ? "" : errorMessage);
		}
	}

	/**
	 * Starts the validation stream with the given text, if it is not empty.
	 *
	 * @return transformer with the start value | identity transformer
	 */
	private static e.b.s<? super CharSequence, CharSequence> startWith(String text) {
		return !TextUtils.isEmpty(text) ? observable -> observable.Z(text) : IdentityTransformer.INSTANCE;
	}

	/**
	 * Combines transformers and applies the given validation function.
	 *
	 * @param predicate logic for input validation
	 *
	 * @return transformer with validation result
	 */
	private static e.b.s<? super CharSequence, Boolean> debouncedFilter(e.b.d0.j_2<? super CharSequence, Boolean> predicate) {
		return observable -> observable.i(debounceTransformer()).P(predicate);
	}

	/**
	 * Delay letter changes by 400ms
	 */
	private static e.b.s<? super CharSequence, CharSequence> debounceTransformer() {
		return observable -> observable.X(1L).l(400L, TimeUnit.MILLISECONDS)
				.Q(a.a()).e0(a.a());
	}

	/**
	 * Predefined filter for validation for minimal length of input.
	 *
	 * @param minLength called after min text's length is reached
	 */
	public static e.b.d0.j_2<CharSequence, Boolean> minLengthFilter(int minLength) {
		return chars -> chars.length() >= minLength;
	}


	/**
	 * Predefined filter for validation for exact length of input.
	 *
	 * @param exactLength called after target text's length reached
	 */
	public static e.b.d0.j_2<CharSequence, Boolean> exactLengthFilter(int exactLength) {
		return chars -> !TextUtils.isEmpty(chars) && chars.length() == exactLength;
	}

	// Returns the observable as an observable source
	static r asRxSource(o source) {
		return source;
	}

}
