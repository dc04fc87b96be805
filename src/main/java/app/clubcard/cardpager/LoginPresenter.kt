/*
 * Builds a login request from the user name, password and clubcard number held in SettingsStore
 * and submits it through AuthManager. ignoreElement drops the login result, so only completion or
 * error counts, and no success or error callbacks are given to the handler.
 */
package app.clubcard.cardpager

import app.base.BasePresenter
import app.base.ViewContract
import com.ixrara.clubcard.api.login.LoginRequestBody
import com.ixrara.clubcard.database.SettingsStore
import com.ixrara.clubcard.feature.auth.AuthManager
import com.ixrara.clubcard.util.RequestHandler
import javax.inject.Inject

class LoginPresenter @Inject constructor(
    private val sharedPrefsServices: SettingsStore,
    private val authManager: AuthManager,
    private val subManager: RequestHandler
) : BasePresenter<ViewContract>() {

    fun loginUser() {
        val loginRequest: LoginRequestBody = LoginRequestBody.builder()
            .email(sharedPrefsServices.userName)
            .password(sharedPrefsServices.password)
            .clubcardNumber(sharedPrefsServices.clubcardBarcodeNumber)
            .build()
        subManager.subscribeCompletable(
            authManager.login(loginRequest).ignoreElement()
        )
    }
}
