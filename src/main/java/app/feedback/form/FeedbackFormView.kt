package app.feedback.form

import app.base.ViewContract
import io.reactivex.Observable

/**
 * Calls the presenter makes on the feedback form, plus the message-change stream it subscribes to.
 */
interface FeedbackFormView : ViewContract {

    fun observeMessageChanges(): Observable<CharSequence>

    fun showCharCount(count: Int?)
    fun showLoading()

    fun hideLoading()

    fun setSendEnabled(enabled: Boolean)

    fun clearForm()

    fun showMessage(messageResId: Int)

}
