package app.base

import android.content.Context
import app.util.logUserIsLoggedIn
import javax.inject.Inject

class NotificationSettings @Inject constructor(private val context: Context) {

    /**
     * The flag is passed unchanged to logUserIsLoggedIn, and nothing else happens here.
     */
    fun setNotificationEnabled(enabled: Boolean) {
        context.logUserIsLoggedIn(enabled)
    }
}
