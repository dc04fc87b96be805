/*
 * Places a phone call from an Activity after asking for CALL_PHONE through RxPermissions. The
 * subscriber first logs an analytics event that combines the call origin with the permission
 * result. It then hands the number to launchTelIntent: a granted permission calls at once, and a
 * denied one only opens the dialer.
 */
package app.util

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.tbruyelle.rxpermissions.RxPermissions

fun Activity.callNumber(number: String, origin: CallOrigin = CallOrigin.UNDEFINED) {
    RxPermissions(this).requestEach(Manifest.permission.CALL_PHONE)
            .subscribe { permission ->
                val trackingKey: String? = when (origin) {
                    CallOrigin.SUPPORT -> {
                        if (permission.granted) "more_support_call_approve"
                        else "more_support_call_deny"
                    }
                    CallOrigin.LOGIN -> {
                        if (permission.granted) "login_call_approve"
                        else "login_call_deny"
                    }
                    CallOrigin.REGISTRATION -> {
                        if (permission.granted) "registration_clubcard_login_call_approve"
                        else "registration_clubcard_login_call_deny"
                    }
                    CallOrigin.UNDEFINED -> null
                }
                nullIfEmpty(trackingKey)?.let {
                    logEvent(it)
                }
                if (permission.granted) {
                    launchTelIntent(this, Intent.ACTION_CALL, number)
                } else {
                    // shows only Phone app with phone number already dialed
                    launchTelIntent(this, Intent.ACTION_DIAL, number)
                }
            }
}

private fun launchTelIntent(activity: Activity, action: String, number: String) {
    val callIntent = Intent(action).apply {
        // Builds a tel: URI from the number as given; for example, 123 becomes tel:123.
        data = Uri.parse("tel:$number")
    }
    try {
        activity.startActivity(callIntent)
    } catch (e: ActivityNotFoundException) {
        // No installed app can dial, so the tap does nothing.
    }
}
