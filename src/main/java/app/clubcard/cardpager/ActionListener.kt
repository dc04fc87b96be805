/*
 * Callback pair for a dialog's buttons: primary and secondary clicks.
 */
package app.clubcard.cardpager

interface ActionListener {
    fun onPrimaryClick()
    fun onSecondaryClick()
}
