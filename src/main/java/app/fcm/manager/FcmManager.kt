/*
 * Registers this device for push with a backend, stores the returned device uuid and the
 * registration token, and attaches or detaches the stored barcode as a tag on that device. The
 * stored device key, barcode and push preference are shared state in SettingsStore, so
 * registration must have stored a device key before the tag calls build their path.
 */
package app.fcm.manager

import app.fcm.model.AttachTagsForFcmRequest
import app.fcm.model.DetachTagsFromFcmRequest
import app.fcm.model.FcmInterface
import app.fcm.model.RegisterToFcmRequest
import app.util.isNotNullOrEmpty
import com.ixrara.clubcard.api.services.ClubcardApi
import com.ixrara.clubcard.database.SettingsStore
import com.ixrara.clubcard.util.RequestHandler
import io.reactivex.Completable
import io.reactivex.functions.Action
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class FcmManager @Inject constructor(
    private val fcmInterface: FcmInterface,
    private val clubcardInterface: ClubcardApi,
    private val sharedPrefsServices: SettingsStore,
    private val subManager: RequestHandler
) {

    /**
     * Success handler for marking a notification read; it only logs.
     */
    private object NotificationReadCallback : Action {
        override fun run() {
            Timber.d("notificationRead successfully")
        }
    }

    val isPushEnabled: Boolean
        get() = sharedPrefsServices.pushPreference

    companion object {
        private const val DEVELOPMENT_BARCODE = "<DEVELOPMENT_APPLICATION_UUID>"
        private const val PRODUCTION_BARCODE = "<PRODUCTION_APPLICATION_UUID>"
    }

    /**
     * The barcode check happens when this method is called, not when the registration response
     * arrives.
     */
    fun registerToFcm(request: RegisterToFcmRequest): Completable {
        val apiCall = fcmInterface.registerToFcm(request)
            .doOnNext {
                // Runs before flatMapCompletable, so attachTagsToFcm below already reads the new
                // device key.
                sharedPrefsServices.setDeviceKey(it.deviceUuid)
                sharedPrefsServices.setFcmInstanceId(request.registrationToken)
            }

        //if a clubcard barcode is already stored, then attach tags after registering
        return if (isNotNullOrEmpty(getStoredApplicationUuid())) {
            // Default tags are evaluated inside this lambda, after the response, from the barcode
            // stored at that moment.
            apiCall.flatMapCompletable { attachTagsToFcm() }
        } else {
            // The response is dropped and the Completable finishes when the registration call
            // completes.
            apiCall.ignoreElements()
        }
    }

    fun setPushEnabled(isEnabled: Boolean) {
        sharedPrefsServices.pushPreference = isEnabled
    }

    /**
     * The default argument is read from settings at each call; the push preference becomes true
     * only after the attach call completes, and stays as it was if the call errors.
     */
    fun attachTagsToFcm(tags: ArrayList<String> = arrayListOf(getStoredApplicationUuid())): Completable {
        return fcmInterface.attachTagsForFcm(AttachTagsForFcmRequest(resolveApplicationUuid(),
            tags), getDeviceUuid()
        ).doOnComplete { setPushEnabled(true) }
    }

    /**
     * Mirror of attach: the preference flips to false only after a successful detach.
     */
    fun detachTags(tags: ArrayList<String> = arrayListOf(getStoredApplicationUuid())): Completable {
        return fcmInterface.detachTagsFromFcm(DetachTagsFromFcmRequest(resolveApplicationUuid(),
            tags), getDeviceUuid()
        ).doOnComplete { setPushEnabled(false) }
    }

    /**
     * Fcm application uuid flavor mapping:
     * flavors containing "uat" use the development uuid, all others the production uuid
     */
    fun resolveApplicationUuid(): String =
        if ("slovakiaProduction".lowercase().contains("uat")) DEVELOPMENT_BARCODE else PRODUCTION_BARCODE

    /**
     * Returns the token saved during the last successful registration.
     */
    fun getRegistrationToken(): String = sharedPrefsServices.fcmInstanceId

    /**
     * Marking the notification read is handed to RequestHandler; no result reaches the caller.
     */
    fun notifyUser(notificationId: Int) {
        val callback = clubcardInterface.markNotificationRead(notificationId)
        subManager.subscribe(callback, NotificationReadCallback)
    }

    private fun getStoredApplicationUuid(): String = sharedPrefsServices.clubcardBarcodeNumber
    private fun getDeviceUuid(): String = sharedPrefsServices.deviceKey
}
