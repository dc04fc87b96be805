/*
 * Loads remote feature settings, then the config at the URI they return, and saves it through
 * ConfigPreferences. The flag getters and the destination check read that saved config, so they
 * reflect the last successful load.
 */
package app.base

import app.config.ConfigPreferences
import app.base.navigation.Destination
import com.ixrara.clubcard.api.services.ConfigApi
import io.reactivex.Completable
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ConfigRepository
@Inject constructor(
    private val configStorage: ConfigPreferences,
    private val simpleStorageInterface: ConfigApi
) {

    // The config request needs the URI from the settings response, and the config is saved only on
    // success.
    fun loadConfig(): Completable =
        simpleStorageInterface
            .getFeatureSettings()
            .flatMap { response -> simpleStorageInterface.getConfig(response.uri) }
            .doOnSuccess { response -> configStorage.saveConfig(response) }
            .ignoreElement()

    val isCampaignsVisible: Boolean
        get() = configStorage.getBoolean("key_campaigns_visible")

    val isRatingEnabled: Boolean
        get() = configStorage.getBoolean("key_rating_enabled")

    // For example, CALENDAR is enabled only when key_campaigns_visible is true, and any
    // destination not listed here is enabled.
    fun isDestinationEnabled(destination: Destination) = when (destination) {
        Destination.STATEMENT,
        Destination.COMMUNICATIONS_DETAILS,
        Destination.COMMUNICATIONS -> isStatementEnabled
        Destination.TELTAFEN,
        Destination.CAMPAIGN,
        Destination.CALENDAR -> isCampaignsVisible
        else -> true
    }

    val isStatementEnabled: Boolean
        get() = configStorage.getBoolean("key_statement_enabled")

    fun getSmartMessagesThreshold(): Int {
        return configStorage.getInt("smart_messages_threshold")
    }
}
