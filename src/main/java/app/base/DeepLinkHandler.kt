/*
 * Holds at most one pending deep link: handleDeepLink records it and consumePendingDeepLink hands
 * it once to a screen whose destination matches. Being a singleton keeps the link across screens
 * until it is consumed or replaced.
 */
package app.base

import android.net.Uri
import app.base.navigation.Destination
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DeepLinkHandler @Inject constructor(
    private val remoteConfigManager: ConfigRepository
) {
    private var pendingDeepLink: DeepLink? = null

    /**
     * Returns the link and clears it on the first matching destination; with no match it returns
     * null and the link stays pending.
     */
    fun consumePendingDeepLink(vararg navigationDestination: Destination): String? {
        navigationDestination.forEach {
            if (it == pendingDeepLink?.navigationDestination) {
                return pendingDeepLink?.link.also {
                    pendingDeepLink = null
                }
            }
        }

        return null
    }

    // Links to destinations that are not enabled remotely fall back to home
    fun handleDeepLink(deepLink: String) {
        pendingDeepLink = with(deepLink) {
            when {
                remoteConfigManager.isDestinationEnabled(Destination.fromDeepLink(Uri.parse(this))) ->
                    DeepLink(Destination.fromDeepLink(Uri.parse(this)), deepLink)
                else -> DeepLink(Destination.HOME, "")
            }
        }
    }
}
