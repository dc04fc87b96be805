package app.notifications.manager

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import javax.inject.Inject

/**
 * Whether the system lets this app post notifications, and the settings screen where the user can
 * change that.
 */
class NotificationManager @Inject constructor(private val context: Context) {

    fun isEnabled(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()

    /**
     * The app's notification settings from Android O on; before O, the app's details page, which
     * holds the notification switch.
     */
    fun getSettingsIntent(): Intent =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        } else {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.fromParts("package", context.packageName, null))
        }
}
