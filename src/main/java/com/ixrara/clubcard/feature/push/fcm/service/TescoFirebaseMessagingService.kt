/*
 * Receives Firebase push messages and token refreshes for the app. A message with a notification
 * block is shown as a system notification, and tapping it opens MainActivity, with the parsed data
 * payload attached when the message has a click action. A refreshed token is sent to the backend
 * through FcmManager unless it equals the token already stored, and the RxJava subscription is
 * handed to RequestHandler.
 */
package com.ixrara.clubcard.feature.push.fcm.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.fcm.manager.FcmManager
import app.fcm.model.RegisterToFcmRequest
import app.fcm.parser.parseDataPayload
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.ixrara.clubcard.activity.main.MainActivity
import com.ixrara.clubcard.application.Application
import com.ixrara.clubcard.util.RequestHandler
import javax.inject.Inject
import sk.tesco.clubcard.R

class TescoFirebaseMessagingService : FirebaseMessagingService() {

    @Inject
    lateinit var pushNotificationManager: FcmManager

    @Inject
    lateinit var subManager: RequestHandler

    init {
        // Injection runs in the constructor, before onCreate, so Application.instance and its
        // component must already exist.
        Application.instance.component.serviceSubcomponent().inject(this)
    }

    private fun buildMainIntent(message: RemoteMessage): Intent =
        if (message.notification?.clickAction != null && message.parseDataPayload() != null) {
            MainActivity.newIntent(this, message.parseDataPayload()!!)
        } else {
            Intent(this, MainActivity::class.java)
        }.apply { addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) }

    private fun showNotification(message: RemoteMessage) {
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so each new
        // notification replaces the extras of any earlier one still shown.
        val pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, buildMainIntent(message), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val channelId = getString(R.string.default_notification_channel_id)

        val notificationBuilder =
            NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.ic_notification_small)
                .setColor(ContextCompat.getColor(this, R.color.colorAccent))
                .setContentTitle(message.notification?.title)
                .setContentText(message.notification?.body)
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(pendingIntent)

        // From Android O, a notification posted to a channel that does not exist is not shown, so
        // the channel is created here the first time it is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val existingChannel = notificationManager.getNotificationChannel(channelId)
            if (existingChannel == null) {
                notificationManager.createNotificationChannel(
                    NotificationChannel(channelId, getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)
                )
            }
        }

        // A fixed id means each new notification replaces the previous one instead of stacking.
        notificationManager.notify(1234 /* ID of notification */, notificationBuilder.build())
    }

    private fun registerPushToken(token: String) {
        // Skips the backend request when the token equals the stored one; a failed registration is
        // only logged.
        if (token != pushNotificationManager.getRegistrationToken()) {
            subManager.addDisposable(
                pushNotificationManager.registerToFcm(RegisterToFcmRequest(token, pushNotificationManager.resolveApplicationUuid()))
                    .subscribe(RegistrationSuccessAction, RegistrationFailureHandler)
            )
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Data-only messages are ignored here.
        if (remoteMessage.notification != null) {
            showNotification(remoteMessage)
        }
    }

    override fun onNewToken(token: String) {
        timber.log.Timber.d("Refreshed token")
        registerPushToken(token)
    }

    private object RegistrationSuccessAction : io.reactivex.functions.Action {
        override fun run() {
            timber.log.Timber.d("successfully registered")
        }
    }

    private object RegistrationFailureHandler : io.reactivex.functions.Consumer<Throwable> {
        override fun accept(t: Throwable) {
            timber.log.Timber.d("registration failed")
        }
    }
}
