/*
 * Turns a pending deep link into a start tab index for PromotionsTabsFragment, which uses this
 * class as its presenter. resolveTabIndex asks the DeepLinkHandler for a pending link, passing the
 * two supported destinations. It then parses the link and maps its destination to an index.
 */
package app.promotion.tabs

import android.net.Uri
import app.base.BasePresenter
import app.base.DeepLinkHandler
import app.base.ViewContract
import app.base.navigation.Destination
import javax.inject.Inject

class DeepLinkTabResolver @Inject constructor(
    private val deepLinkRedirectHandler: DeepLinkHandler
) : BasePresenter<ViewContract>() {

    /**
     * Returns 0 for promotions, 1 for tallerio, and -1 when there is no link or its destination is
     * neither.
     */
    fun resolveTabIndex(): Int {
        val supportedDestinations = arrayOf(Destination.PROMOTIONS,
                                            Destination.TALLERIO)
        val deeplink = deepLinkRedirectHandler.consumePendingDeepLink(*supportedDestinations)

        deeplink?.let {
            // Any other result from Destination.fromUri falls to -1, just like a missing link.
            val destination = Destination.fromUri(Uri.parse(deeplink))
            return when (destination) {
                Destination.PROMOTIONS -> 0
                Destination.TALLERIO -> 1
                else -> -1
            }
        }
        return -1
    }

}
