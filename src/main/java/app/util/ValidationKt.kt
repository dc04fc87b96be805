/*
 * Turns widget changes into Boolean validity streams and toggles the given view's visibility as
 * input becomes valid or invalid.
 */
package app.util

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.jakewharton.rxbinding2.widget.RxCompoundButton
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

/**
 * Used as a skip count: true skips one emission, false skips none.
 */
fun Boolean.toMillisFlag() = if (this) 1L else 0L

fun SwitchCompat.validateMandatory(): Observable<Boolean> {
    // Emits the current checked state on subscription and again on each change.
    return RxCompoundButton.checkedChanges(this)
        .subscribeOn(AndroidSchedulers.mainThread())
}

fun TextView.validateNotEmpty(view: TextView?, skipFirst: Boolean = true): Observable<Boolean> {
    // textChanges emits the current text on subscription, which skipFirst drops; input is then
    // debounced 300 ms, and the view is hidden when valid and shown otherwise.
    return RxTextView.textChanges(this)
        .skip(skipFirst.toMillisFlag())
        .debounce(300, TimeUnit.MILLISECONDS)
        .map { !this.text.isBlank() }
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext { valid -> if (valid) view?.visibility = View.GONE else view?.visibility = View.VISIBLE }
}

fun EditText.validateRegex(view: TextView?,
                           pattern: Pattern,
                           skipFirst: Boolean = true,
                           allowEmpty: Boolean = false): Observable<Boolean> {
    return RxTextView.textChanges(this)
        .skip(skipFirst.toMillisFlag())
        .debounce(300, TimeUnit.MILLISECONDS)
        .map {
            // With allowEmpty set, empty text counts as valid even when the pattern rejects it.
            if (allowEmpty)
                pattern.matcher(this.text).matches() || it.isEmpty()
            else
                pattern.matcher(this.text).matches()
        }
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext { valid -> if (valid) view?.visibility = View.GONE else view?.visibility = View.VISIBLE }
}
