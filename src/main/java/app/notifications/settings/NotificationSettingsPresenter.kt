/*
 * Drives the notification settings screen by reading login state, fingerprint hardware, stored
 * flags and the system notification setting, then pushing the results into
 * NotificationSettingsView. refreshView sets the whole screen and finishes through
 * updateToggleState. If the login state counts as logged in, toggleNotifications runs an
 * FcmManager tag request through RequestHandler and saves consent only on success. Otherwise it
 * writes a local flag and reports at once. View calls are null-safe, so they do nothing once no
 * view is attached.
 */
package app.notifications.settings

import app.base.BasePresenter
import d.i.a.h.locale.LocaleStore
import app.fcm.manager.FcmManager
import app.notifications.manager.NotificationManager
import com.ixrara.clubcard.database.SettingsStore
import com.ixrara.clubcard.feature.auth.AuthManager
import com.ixrara.clubcard.feature.auth.LoginState
import com.ixrara.clubcard.util.Language
import com.ixrara.clubcard.util.RequestHandler
import com.github.ajalt.reprint.core.Reprint
import io.reactivex.CompletableTransformer
import javax.inject.Inject

class NotificationSettingsPresenter @Inject constructor(
    private val sharedPrefs: SettingsStore,
    private val subscriptionManager: RequestHandler,
    private val pushManager: FcmManager,
    private val notificationManager: NotificationManager,
    private val authManager: AuthManager,
    private val languagePrefs: LocaleStore
) :
    BasePresenter<NotificationSettingsView>() {

    var selection: Int = 0

    override fun detachView() {
        super.detachView()
        // Calls disposeAll on the handler that enableNotifications and disableNotifications run
        // their requests through.
        subscriptionManager.disposeAll()
    }

    fun setPromptEnabled(value: Boolean) {
        sharedPrefs.setSmartlookConsentGiven(value)
    }

    fun updateLoginState() {
        if (authManager.hasStoredCredentials) {
            view?.showLoggedInState()
        } else {
            view?.showLoggedOutState()
        }
    }

    fun setReminderEnabled(enable: Boolean) {
        sharedPrefs.fingerprintId = enable
    }

    fun openNotificationSettings() {
        view?.launchIntent(notificationManager.getSettingsIntent())
    }

    fun ensurePermission(isChecked: Boolean): Boolean {
        // Refuses only when system notifications are off and isChecked is false: isEnabled false
        // with isChecked false shows the denial and returns false, while isChecked true returns
        // true whatever the system setting.
        if (!notificationManager.isEnabled() && !isChecked) {
            this.view?.showPermissionDenied()
            return false
        }

        return true
    }

    fun toggleNotifications(isChecked: Boolean) {
        if (isChecked) {
            enableNotifications()
        } else {
            disableNotifications()
        }
    }

    fun refreshView() {
        authManager.loginState.run {
            // PARTIALLY_LOGGED_IN gets the same logged-out view as LOGGED_OUT.
            when (this) {
                LoginState.LOGGED_IN -> view?.showLoggedInView()
                LoginState.LOGGED_OUT -> view?.showLoggedOutView()
                LoginState.PARTIALLY_LOGGED_IN -> view?.showLoggedOutView()
            }
        }

        // Checked only if the stored flag is set and fingerprint hardware is present, so a true
        // flag still shows unchecked on a device without the hardware.
        view?.setSwitchChecked(
            sharedPrefs.fingerprintId && isHardwareSupported()
        )
        // The biometric row stays hidden for a user who is not logged in
        view?.setMarketingEnabled(isHardwareEnabled() && authManager.loginState == LoginState.LOGGED_IN)
        view?.showShortName(language.shortName)
        updateToggleState()
    }

    /**
     * Recomputed on every read from the stored locale's language code, so a locale change shows up
     * at the next refreshView.
     */
    val language: Language
        get() = Language.fromLanguageCode(languagePrefs.getLocale().language)

    fun updateToggleState() {
        // On only when all three agree: system notifications allowed, push enabled in FcmManager
        // and consent stored; any one false shows it off.
        view?.setToggleState(
            notificationManager.isEnabled() && pushManager.isPushEnabled && sharedPrefs.notificationConsentGiven
        )
    }

    fun isHardwareSupported(): Boolean {
        return Reprint.isHardwarePresent()
    }

    fun isHardwareEnabled(): Boolean {
        return Reprint.hasFingerprintRegistered()
    }

    private fun disableNotifications() {
        if (authManager.loginState.isUserLoggedIn()) {
            // Consent is cleared only in the success callback, so a failed tag detach leaves
            // notificationConsentGiven true and reports onDisableError.
            subscriptionManager.execute(
                pushManager.detachTags(),
                {
                    this.view?.onDisabled()
                    sharedPrefs.notificationConsentGiven = false
                },
                {
                    this.view?.onDisableError()
                },
                loadingTransformer()
            )
        } else {
            // No remote request here: only the local flag changes and onDisabled fires at once,
            // leaving notificationConsentGiven untouched.
            sharedPrefs.setSmartMessagesEnabled(false)
            this.view?.onDisabled()
        }
    }

    private fun enableNotifications() {
        if (authManager.loginState.isUserLoggedIn()) {
            subscriptionManager.execute(
                pushManager.attachTagsToFcm(),
                {
                    this.view?.onEnabled()
                    sharedPrefs.notificationConsentGiven = true
                },
                {
                    this.view?.onEnableError()
                },
                loadingTransformer()
            )
        } else {
            sharedPrefs.setSmartMessagesEnabled(true)
            this.view?.onEnabled()
        }
    }

    // Shows the loading indicator while the request runs
    private fun loadingTransformer(): CompletableTransformer {
        return CompletableTransformer {
            // doFinally runs after completion, error or disposal, so hideLoading follows every
            // showLoading; the null checks skip both when no view is attached.
            return@CompletableTransformer it
                .doOnSubscribe { if (view != null) view!!.showLoading() }
                .doFinally { if (view != null) view!!.hideLoading() }
        }
    }
}
