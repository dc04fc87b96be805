/*
 * Adapts two optional lambdas to the dialog's click listener, so a click whose lambda is null does
 * nothing.
 */
package com.ixrara.clubcard.feature.registration

import com.ixrara.clubcard.feature.registration.dialog.DialogActionListener

class ErrorPopupCallback(
    private val positiveAction: (() -> Unit)?,
    private val negativeAction: (() -> Unit)?
) : DialogActionListener {

    override fun onPositiveClick() {
        positiveAction?.invoke()
    }

    override fun onNegativeClick() {
        negativeAction?.invoke()
    }
}
