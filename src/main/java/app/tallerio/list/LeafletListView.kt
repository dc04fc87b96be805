/*
 * The contract the presenter uses to show leaflets, their loading and error states, and smart
 * messages as dialogs or snackbars.
 */
package app.tallerio.list

import app.base.ViewContract
import com.ixrara.clubcard.feature.tallerio.data.LeafletDomain
import com.ixrara.clubcard.feature.messages.data.NotificationMessage

interface LeafletListView : ViewContract {

    fun showDialog(message: NotificationMessage)

    fun showSnackbar(message: NotificationMessage)

    fun showTallerio(tallerio: List<LeafletDomain>)

    fun showTallerioLoading()

    fun showTallerioError()
}
