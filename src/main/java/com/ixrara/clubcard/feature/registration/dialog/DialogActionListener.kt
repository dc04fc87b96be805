/*
 * Callbacks for a dialog's positive and negative button presses.
 */
package com.ixrara.clubcard.feature.registration.dialog

interface DialogActionListener {

    fun onPositiveClick()

    fun onNegativeClick()
}
