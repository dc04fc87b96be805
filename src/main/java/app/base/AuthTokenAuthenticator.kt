/*
 * Lets OkHttp recover from an auth failure by fetching a new client token and retrying. The gate
 * and flag live in the companion object, so all instances share them: one thread refreshes while
 * the gate is closed, and the others wait for it to reopen, then retry whether or not the refresh
 * worked.
 */
package app.base

import android.content.Context
import android.os.ConditionVariable
import com.ixrara.clubcard.api.services.OAuthApi
import com.ixrara.clubcard.database.SettingsStore
import com.ixrara.clubcard.feature.auth.network.ProductsLoginRequest
import com.ixrara.clubcard.feature.auth.network.ProductsLoginResponse
import app.util.countPriorResponses
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import sk.tesco.clubcard.R

class AuthTokenAuthenticator(

    private val context: Context,
    private val prefsServices: SettingsStore,

    private val authInterface: OAuthApi
) : Authenticator {

    /**
     * Blocks the calling thread until the token call returns, then saves the new access token to
     * settings.
     */
    private fun refreshClientToken() {
        val clientId = context.getString(R.string.api_products_client_id)
        val clientSecret = context.getString(R.string.api_products_client_secret)

        val response =
            authInterface.requestToken(ProductsLoginRequest(clientId, clientSecret)).blockingGet()
                as ProductsLoginResponse

        prefsServices.setProductsSessionToken(response.accessToken)
    }

    override fun authenticate(route: Route?, response: Response): Request? {
        // Giving up after three prior responses keeps OkHttp from retrying forever while the
        // server keeps refusing.
        if (response.countPriorResponses() >= 3) return null
        // Only one thread refreshes the token; the others wait on the gate.
        val mustRefresh = refreshing.compareAndSet(/* expected = */ false, /* new = */ true)
        when {
            mustRefresh -> {
                refreshGate.close()
                try {
                    refreshClientToken()
                } catch (e: Exception) {
                    return null
                } finally {
                    refreshGate.open()
                    refreshing.set(false)
                }
            }
            // Waiters block for up to 30 seconds; on timeout, null makes OkHttp return the failing
            // response to the caller.
            !refreshGate.block(30_000) ->
                return null
        }
        // Rebuilds the original request unchanged so that OkHttp sends it again.
        return response.request.newBuilder().build()
    }

    companion object {
        private val refreshGate = ConditionVariable(true)
        private val refreshing = AtomicBoolean(false)
    }
}
