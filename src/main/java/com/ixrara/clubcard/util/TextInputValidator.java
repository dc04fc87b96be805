package com.ixrara.clubcard.util;

import android.text.TextUtils;

import com.google.android.material.textfield.TextInputLayout;

import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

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
	public static Observable<Boolean> validateInput(TextInputLayout layout,
										   io.reactivex.functions.Function<? super CharSequence, Boolean> predicate,
										   String errorMessage) {
		return RxTextView.textChanges(layout.getEditText())
				.compose(startWith(layout.getEditText().getText().toString()))
				.compose(debouncedFilter(predicate))
				.doOnNext(data -> showError(layout, errorMessage, data));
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
	private static io.reactivex.ObservableTransformer<? super CharSequence, CharSequence> startWith(String text) {
		return !TextUtils.isEmpty(text) ? observable -> observable.startWith(text) : IdentityTransformer.INSTANCE;
	}

	/**
	 * Combines transformers and applies the given validation function.
	 *
	 * @param predicate logic for input validation
	 *
	 * @return transformer with validation result
	 */
	private static io.reactivex.ObservableTransformer<? super CharSequence, Boolean> debouncedFilter(io.reactivex.functions.Function<? super CharSequence, Boolean> predicate) {
		return observable -> observable.compose(debounceTransformer()).map(predicate);
	}

	/**
	 * Delay letter changes by 400ms
	 */
	private static io.reactivex.ObservableTransformer<? super CharSequence, CharSequence> debounceTransformer() {
		return observable -> observable.skip(1L).debounce(400L, TimeUnit.MILLISECONDS)
				.observeOn(AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * Predefined filter for validation for minimal length of input.
	 *
	 * @param minLength called after min text's length is reached
	 */
	public static io.reactivex.functions.Function<CharSequence, Boolean> minLengthFilter(int minLength) {
		return chars -> chars.length() >= minLength;
	}


	/**
	 * Predefined filter for validation for exact length of input.
	 *
	 * @param exactLength called after target text's length reached
	 */
	public static io.reactivex.functions.Function<CharSequence, Boolean> exactLengthFilter(int exactLength) {
		return chars -> !TextUtils.isEmpty(chars) && chars.length() == exactLength;
	}

	// Returns the observable as an observable source
	static ObservableSource asRxSource(Observable source) {
		return source;
	}

}
