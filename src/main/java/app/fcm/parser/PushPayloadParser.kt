/*
 * Builds a push payload from an incoming message by converting its data map to JSON for
 * PushDataPayload and setting its destination from the notification's click action parsed as a
 * URI.
 */
package app.fcm.parser

import android.net.Uri
import app.base.navigation.Destination
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.ixrara.clubcard.feature.push.fcm.model.PushDataPayload

@Suppress("TooGenericExceptionCaught")
fun RemoteMessage.parseDataPayload(): PushDataPayload? {
    // Without a click action the result is null even when data is present.
    return notification?.clickAction?.let {
        data?.parseDataPayload()?.also { payload ->
            payload.pushDirect = Destination.fromUri(Uri.parse(it))
        }
    }
}

@Suppress("TooGenericExceptionCaught")
private fun Map<String, String>.parseDataPayload(): PushDataPayload? {
    return try {
        val gson = Gson()
        gson.fromJson(gson.toJsonTree(this), PushDataPayload::class.java)
    } catch (ex: Exception) {
        // An empty payload is returned instead of null, so a message with a click action still
        // yields a payload.
        PushDataPayload() //just return empty payload to not throw exception
    }
}
