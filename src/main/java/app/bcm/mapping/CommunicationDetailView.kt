/*
 * Defines the contract the presenter drives: it reads commId and calls the show and redirect
 * methods. redirectToDestination defaults its bundle to null, so callers may pass only a
 * destination.
 */
package app.bcm.mapping

import android.os.Bundle
import app.base.navigation.Destination
import app.base.ViewContract
import com.ixrara.clubcard.feature.bcm.data.CommunicationAction
import com.ixrara.clubcard.feature.bcm.data.CommunicationMedia

interface CommunicationDetailView : ViewContract {
    val commId: Int
    fun showDetails(title: String, description: String, imageUrl: String?)
    fun showActions(data: MutableList<CommunicationAction>)
    fun showMedia(data: MutableList<CommunicationMedia>)
    fun showPartnerBanner(label: String?)

    fun showErrorMessage(message: String?)
    fun redirectToDestination(destination: Destination, bundle: Bundle? = null)
    fun showGenericError()
}
