/*
 * Defines the screen the presenter drives. It exposes the current message id and receives display,
 * reminder, navigation, loading and error calls.
 */
package app.messages.detail

import app.base.ViewContract
import app.base.navigation.Destination
import com.ixrara.clubcard.feature.messages.data.NotificationMessage

interface MessageDetailView : ViewContract {

    val messageId: Int

    fun showToast(messageRes: Int)

    fun showMessage(message: NotificationMessage)

    fun setTitle2(titleRes: Int)

    fun showReminderScheduled(message: String)

    fun setReminderSet(set: Boolean)

    fun showTimePicker()

    fun updateReminderDate()

    fun openInApp()

    fun setTargetUri(targetUri: String)

    fun openExternalUrl(url: String)

    fun showLoading()

    fun showError()

    fun clearContent()

    /**
     * currentId is null when the target has no numeric last path segment.
     */
    fun showRedirect(destination: Destination, targetWebsite: String?, currentId: Int?)

}
