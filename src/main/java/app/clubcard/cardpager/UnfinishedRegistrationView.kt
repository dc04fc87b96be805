/*
 * Operations the unfinished-registration presenter asks of its screen: messages, dialogs,
 * navigation and failure tracking, given as resource ids or plain strings.
 */
package app.clubcard.cardpager

import app.base.ViewContract

interface UnfinishedRegistrationView : ViewContract {

    fun showSnackbar(messageResource: Int)
    fun setActivityTitle(messageResource: Int)
    fun showAccountUpdatedMessage()
    fun openHome()
    fun openNextScreen()
    fun trackRefreshFailure()
    fun showErrorDialog(message: String?)
    /**
     * Defaults let callers leave out the negative button and either callback.
     */
    fun showErrorPopup(
        iconResId: Int,
        titleResId: Int,
        messageResId: Int,
        positiveButtonResId: Int,
        negativeButtonResId: Int? = null,
        onPositiveClick: (() -> Unit)? = null,
        onNegativeClick: (() -> Unit)? = null
    )
    fun navigateToBlocked()
}
