/*
 * An on-screen PIN pad that writes straight into an InputConnection supplied by its owner, without
 * raising key events. Construction inflates the key layout through a generated binding and makes
 * this view the click listener of each view returned by views(). onClick then deletes text,
 * forwards a fingerprint request, or commits the clicked key's tag as text. All clicks, including
 * the fingerprint key, do nothing while inputConnection is null.
 */
package com.ixrara.clubcard.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputConnection
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.KeyboardPinBinding
import app.util.forEachView
import app.util.views
import sk.tesco.clubcard.R

class PinKeyboard @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
        ConstraintLayout(ctx, attrs, defStyle), View.OnClickListener {

    private val binding = KeyboardPinBinding.inflate(LayoutInflater.from(ctx), this)

    var inputConnection: InputConnection? = null
    var onFingerprintClicked: (() -> Unit)? = null

    init {
        forEachView(*views().toTypedArray()) { setOnClickListener(it) }
    }

    private fun setOnClickListener(it: View) {
        it.setOnClickListener(this)
    }

    private fun handleDelete(inputConnection: InputConnection) {
        // getSelectedText may return null, which isEmpty treats as empty. With nothing selected,
        // one character before the cursor is removed. Otherwise committing an empty string
        // replaces the selection.
        val selected = inputConnection.getSelectedText(0)
        if (TextUtils.isEmpty(selected)) {
            inputConnection.deleteSurroundingText(1, 0)
        } else {
            inputConnection.commitText("", 1)
        }
    }

    private fun notifyFingerprintClicked() {
        onFingerprintClicked?.invoke()
    }

    override fun onClick(v: View) {
        inputConnection?.run {
            when (v.id) {
                R.id.keyDelete -> handleDelete(this)
                R.id.keyFingerprint -> notifyFingerprintClicked()
                else -> {
                    // Every other key must carry a String tag. For example, a tag "5" commits 5 at
                    // the cursor. A missing or non-String tag makes this cast throw.
                    val letter = v.tag as String
                    commitText(letter, 1)
                }
            }
        }
    }

    /**
     * Takes a View visibility constant such as View.GONE.
     */
    fun setFingerprintVisibility(visibility: Int) {
        binding.keyFingerprint.visibility = visibility
    }
}
