/*
 * Supplies CharSequence predicates and binds them to TextInputLayout fields. validateField streams
 * text changes, seeds them with the field's current text, skips leading empty values, debounces
 * them, maps each to a validity flag and shows or clears the error. Each validation result is an
 * Observable<Boolean> per field.
 */
package d.i.a.h.validation;

import android.text.TextUtils;
import android.util.Patterns;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputLayout;

import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

import java.util.concurrent.TimeUnit;

public class Validators {

    private static ObservableTransformer<CharSequence, Boolean> debounceValidation(Function<CharSequence, Boolean> validation) {
        return rawInput -> rawInput
                .compose(debounceText())
                .map(validation);
    }

    /**
     * debounce passes text on only after 300 ms without a newer change, so typing "a" then "ab"
     * within that time validates only "ab". The result is observed on the main thread, where
     * showError touches views.
     */
    private static ObservableTransformer<CharSequence, CharSequence> debounceText() {
        return observable -> observable
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * isEmpty short-circuits on null or empty input. "abcdefg1" passes (8 characters, one digit);
     * "abcdefgh" fails for want of a digit.
     */
    public static Function<CharSequence, Boolean> isStrongPassword() {
        return charSequence ->
                !TextUtils.isEmpty(charSequence)
                        && charSequence.length() >= 8
                        && charSequence.toString().matches(".*\\d.*");
    }

    public static Function<CharSequence, Boolean> isEmail() {
        // The whole input must match Android's email pattern, not just a part of it.
        return charSequence -> Patterns.EMAIL_ADDRESS.matcher(charSequence).matches();
    }

    public static Function<CharSequence, Boolean> matchesLongPattern(String pattern) {
        // Length is checked first, so a 17-character input fails even if it matches the pattern;
        // the regex must match the whole string.
        return charSequence -> charSequence.length() >= 18 && charSequence.toString().matches(pattern);
    }

    private static ObservableTransformer<CharSequence, CharSequence> withDefaultText(String defaultText) {
        // With empty current text no seed is added. Otherwise startWith prepends the existing
        // text, so a prefilled field is validated without typing.
        if (TextUtils.isEmpty(defaultText)) {
            return IdentityTransformer.INSTANCE;
        } else {
            return validatorSource -> validatorSource.startWith(defaultText);
        }
    }

    public static Function<CharSequence, Boolean> matchesPattern(String pattern) {
        return charSequence -> charSequence.toString().matches(pattern);
    }

    /**
     * minLength(3) rejects "ab" and accepts "abc".
     */
    public static Function<CharSequence, Boolean> minLength(int minLength) {
        return charSequence -> charSequence.length() >= minLength;
    }

    /**
     * Binds a field to the given validation function, debouncing the field for {@code 300} milliseconds, and
     * shows the given error message on invalid input.
     */
    public static Observable<Boolean> validateField(
            @NonNull TextInputLayout rawInput, Function<CharSequence, Boolean> validation, String errorMessage) {
        // skipWhile drops values only until the first non-empty text, so an untouched empty field
        // shows no error; after that, emptied text is validated too.
        return RxTextView.textChanges(rawInput.getEditText())
                .compose(withDefaultText(rawInput.getEditText().getText().toString()))
                .skipWhile(input -> TextUtils.isEmpty(input.toString()))
                .compose(debounceValidation(validation))
                .doOnNext(isValid -> showError(rawInput, errorMessage, isValid));
    }

    /**
     * Valid input disables the error slot, clearing the message; invalid input sets the message.
     */
    private static void showError(TextInputLayout rawInput, String errorMessage, boolean isValid) {
        if (isValid) {
            rawInput.setErrorEnabled(false);
        } else {
            rawInput.setError(errorMessage);
        }
    }
}
