/*
 * Stores server config flags in private SharedPreferences and reads them back by key. saveConfig
 * writes all four values in one edit, and the getters return the stored value or a default when
 * nothing has been saved.
 */
package app.config

import android.content.Context
import android.content.SharedPreferences
import com.ixrara.clubcard.shared.config.data.ConfigResponse
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ConfigPreferences @Inject constructor(context: Context) {
    private val preferences: SharedPreferences =
        context.getSharedPreferences("config_preferences", Context.MODE_PRIVATE)

    /**
     * The default is true, so a flag reads as enabled before any config has been saved.
     */
    fun getBoolean(key: String, defaultValue: Boolean = true): Boolean {
        return preferences.getBoolean(key, defaultValue)
    }

    fun getInt(key: String, defaultValue: Int = 0): Int {
        return preferences.getInt(key, defaultValue)
    }

    fun saveConfig(config: ConfigResponse) {
        preferences.edit().apply {
            putBoolean("key_campaigns_visible", config.campaignsVisible)
            putBoolean("key_rating_enabled", config.appRatingEnabled)
            putBoolean("key_statement_enabled", config.statementEnabled)
            putInt("smart_messages_threshold", config.smartNotificationsThreshold)
        }.commit()
    }
}
