package app.base

import android.os.ConditionVariable
import com.ixrara.clubcard.api.login.LoginRequestBody
import com.ixrara.clubcard.api.services.LoginApi
import com.ixrara.clubcard.database.SettingsStore
import com.ixrara.clubcard.feature.auth.login.model.LoginTokenResponse
import com.ixrara.clubcard.util.AccountStatusStore
import app.util.countPriorResponses
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class TokenAuthenticator constructor(
        prefsServices: SettingsStore,
        authInterface: LoginApi,
        accountStateManager: AccountStatusStore,
        loginTrackingManager: NotificationSettings
) : Authenticator {

    private val prefs: SettingsStore = prefsServices
    private val authInterface: LoginApi = authInterface
    private val accountState: AccountStatusStore = accountStateManager
    private val loginTracking: NotificationSettings = loginTrackingManager

    private fun refreshToken() {
        val password = prefs.password
        val email = prefs.userName
        val clubcardNumber = prefs.clubcardBarcodeNumber

        // This throw is caught below, passed to handleError, and results in null.
        if (email.isEmpty() || password.isEmpty() || clubcardNumber.isEmpty()) {
            throw RuntimeException("No user credentials, nothing to refresh token with")
        }

        val loginRequestBody = LoginRequestBody.builder()
                .password(prefs.password)
                .email(prefs.userName)
                .clubcardNumber(prefs.clubcardBarcodeNumber)
                .build()

        // blockingGet holds the calling network thread until login answers, and any error lands in
        // the catch.
        val loginResponse: LoginTokenResponse = authInterface.login(loginRequestBody).blockingGet()
        prefs.setSessionToken(loginResponse.accessToken)
        loginTracking.setNotificationEnabled(true)
    }

    /**
     * Returns `null` when the account needs user action, too many attempts were made
     * or the token refresh fails.
     * Otherwise, refresh token and return request.
     *
     */
    override fun authenticate(route: Route?, response: Response): Request? {
        if (accountState.requiresUserAction()) {
            return null
        }
        if (response.countPriorResponses() >= 3) {
            // If we've failed 3 times, give up
            return null
        }

        // only one thread refreshes; the others wait up to 30 s for it to finish
        if (synchronized(refreshLock) { refreshing.compareAndSet(false, true).also { if (it) refreshLock.close() } }) {
            // The lock is closed with the claim, before the refresh starts, so waiting threads
            // block until it is reopened in finally, whether the refresh succeeded or failed.
            try {
                refreshToken()
                accountState.resetStatus()
            } catch (ex: Throwable) {
                accountState.handleError(ex)
                return null
            } finally {
                refreshLock.open()
                refreshing.set(false)
            }
        } else {
            // Waiting threads retry once the refreshing thread is done, and give up with null
            // after 30000 ms.
            if (!refreshLock.block(30000)) {
                return null
            }
        }

        // The original request is resent unchanged; the new token is only written to prefs.
        return response.request.newBuilder().build()
    }

    companion object {
        /**
         * These are shared by all instances. The lock starts open, so nothing waits before the
         * first refresh.
         */
        private val refreshLock = ConditionVariable(true)
        private val refreshing = AtomicBoolean(false)
    }
}
