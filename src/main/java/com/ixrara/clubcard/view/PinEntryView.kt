/*
 * Every change to the hidden field's text runs through one TextWatcher, which redraws the dots
 * from the text length and fires the listener when the length equals PIN_LENGTH. clear() goes
 * through the same watcher, so emptying the field also resets every dot. Digits typed before a
 * listener is set only redraw the dots.
 */
package com.ixrara.clubcard.view

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Shows the PIN typed so far as a row of dots. The digits go into [pinInput], which PinKeyboard
 * writes through its input connection; once PIN_LENGTH digits are in, the listener gets the PIN.
 */
class PinEntryView @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
        LinearLayout(ctx, attrs, defStyle) {

    val pinInput: EditText = EditText(ctx)

    private val dots = List(PIN_LENGTH) { TextView(ctx) }
    private var onPinEntered: ((String) -> Unit)? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        pinInput.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        // Caps the text at PIN_LENGTH, so extra digits are dropped and the equality check below
        // marks a complete PIN.
        pinInput.filters = arrayOf(InputFilter.LengthFilter(PIN_LENGTH))
        pinInput.isCursorVisible = false
        // Fully transparent and laid out at 1x1 pixels, the field still takes input while only the
        // dots are seen.
        pinInput.alpha = 0f
        addView(pinInput, LayoutParams(1, 1))
        dots.forEach { dot ->
            dot.gravity = Gravity.CENTER
            addView(dot, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        }
        // Starts with every dot empty: ○○○○.
        showDots(0)
        pinInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                showDots(s.length)
                // Fires on each change that leaves exactly four characters, such as typing the
                // fourth digit; shorter text only updates the dots.
                if (s.length == PIN_LENGTH) onPinEntered?.invoke(s.toString())
            }
        })
    }

    fun setOnPinEnteredListener(listener: (String) -> Unit) {
        onPinEntered = listener
    }

    fun clear() {
        pinInput.text.clear()
    }

    private fun showDots(filled: Int) {
        // Fills dots from the left: with filled = 2 the row reads ●●○○.
        dots.forEachIndexed { index, dot -> dot.text = if (index < filled) FILLED else EMPTY }
    }

    private companion object {
        const val PIN_LENGTH = 4
        const val FILLED = "●"
        const val EMPTY = "○"
    }
}
