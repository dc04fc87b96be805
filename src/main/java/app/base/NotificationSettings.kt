package app.base

import android.content.Context
import app.util.AppUtils
import javax.inject.Inject

class NotificationSettings @Inject constructor(private val context: Context) {

    /**
     * The flag is passed unchanged to AppUtils.logUserIsLoggedIn, and nothing else happens here.
     */
    fun setNotificationEnabled(enabled: Boolean) {
        AppUtils.logUserIsLoggedIn(context, enabled)
    }
}
