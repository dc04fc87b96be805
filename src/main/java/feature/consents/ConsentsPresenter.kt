/*
 * Stores consent choices in the settings store and keeps the push subscription in step with them.
 * setPushNotificationsEnabled always records the consent, but it changes the subscription only for
 * a logged-in user, and only when the requested state differs from FcmManager's current one.
 * Analytics consent and the shown flags are plain writes.
 */
package feature.consents

import app.base.BasePresenter
import app.base.ViewContract
import app.fcm.manager.FcmManager
import com.ixrara.clubcard.database.SettingsStore
import com.ixrara.clubcard.feature.auth.AuthManager
import com.ixrara.clubcard.util.RequestHandler
import javax.inject.Inject

class ConsentsPresenter @Inject constructor(private val sharedPrefsServices: SettingsStore,
                                            private val authManager: AuthManager,
                                            private val pushNotificationManager: FcmManager,
                                            private val subManager: RequestHandler) : BasePresenter<ViewContract>() {

  fun setPushNotificationsEnabled(enabled: Boolean) {
    sharedPrefsServices.notificationConsentGiven = enabled
    if (authManager.loginState.isUserLoggedIn()) {
      // Example: with push on and enabled false, tags are detached and pushPreference becomes
      // false. Push on with true, or off with false, changes nothing beyond the consent flag.
      if (pushNotificationManager.isPushEnabled && !enabled) {
        subManager.subscribe(pushNotificationManager.detachTags())
        sharedPrefsServices.pushPreference = false
      } else if (!pushNotificationManager.isPushEnabled && enabled) {
        subManager.subscribe(pushNotificationManager.attachTagsToFcm())
        sharedPrefsServices.pushPreference = true
      }
    }
  }

  fun setThirdPartyAnalyticsEnabled(enabled: Boolean) {
    sharedPrefsServices.setSmartlookConsentGiven(enabled)
  }

  fun confirmConsents() {
    sharedPrefsServices.onboardingShown = true
    sharedPrefsServices.consentsPageShown = true
  }

  fun restorePushNotificationState() {
    // Used when the push switch is hidden, so that the stored consent mirrors whatever push state
    // is already active.
    sharedPrefsServices.notificationConsentGiven = pushNotificationManager.isPushEnabled
  }
}
