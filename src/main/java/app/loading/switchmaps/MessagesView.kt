/*
 * Calls the presenter makes on its screen: loading state, sorted items, short notices, a retry
 * prompt for failed deletes and a full rebind.
 */
package app.loading.switchmaps

import androidx.annotation.StringRes
import app.base.ViewContract
import com.ixrara.clubcard.view.loading.LoadingConfig

interface MessagesView : ViewContract {

    fun showMessage(@StringRes message: Int)
    fun renderState(state: LoadingConfig)
    fun showMessages(data: List<MessageListItem>)
    fun showRetryDialog(@StringRes title: Int, messageId: Int)
    fun refreshList()
}
