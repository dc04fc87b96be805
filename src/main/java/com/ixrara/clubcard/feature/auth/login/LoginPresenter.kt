/*
 * Drives the clubcard login. It builds a login request from the email, password and clubcard
 * number, keeps it, and runs authManager.login through the RequestHandler, with loading shown
 * while the call is active. Success goes to onLoginSuccess. Failures go to createErrorConsumer,
 * which sorts them by HTTP status and server message into dialogs, snackbars or registration
 * screens. Separately, subscribeValidation combines the view's validators and toggles the login
 * button.
 */
package com.ixrara.clubcard.feature.auth.login

import com.ixrara.clubcard.api.RetrofitException
import com.ixrara.clubcard.api.login.LoginRequestBody
import com.ixrara.clubcard.feature.auth.AuthManager
import com.ixrara.clubcard.feature.registration.model.RegistrationRepository
import com.ixrara.clubcard.util.AccountStatus
import com.ixrara.clubcard.util.RequestHandler
import app.base.BasePresenter
import d.i.a.h.validation.CombinedValidator
import io.reactivex.SingleTransformer
import io.reactivex.functions.Consumer
import java.net.HttpURLConnection
import javax.inject.Inject
import sk.tesco.clubcard.R

class LoginPresenter @Inject constructor(
    private val authManager: AuthManager,
    private val registrationManager: RegistrationRepository,
    private val subManager: RequestHandler,
    private val rxForms: CombinedValidator
) : BasePresenter<LoginView>() {

    /**
     * Holds the last request built by attemptLogin and stays null until one is made. On an
     * older_registration response, handleRetrofitError reads it to pass the same credentials on.
     */
    private var loginRequest: LoginRequestBody? = null

    //region helper methods
    private fun handleLoginErrorMessage(message: String?) {
        // A null or unrecognised message shows nothing. A blocked account is also logged out
        // silently and, unlike the other two cases, records no tracking event.
        if (message == null) return
        when (message) {
            AccountStatus.CLUBCARD_DOES_NOT_MATCH.message -> {
                view?.trackLoginEvent("clubcard_does_not_match")
                view?.showErrorDialog(R.drawable.ic_tesco_sad_face_red, R.string.login_incorrect_clubcard_dialog_message,
                    R.string.ok, R.string.login_incorrect_clubcard_dialog_title)
            }
            AccountStatus.BLOCKED.message -> {
                authManager.logoutSilently()
                view?.showErrorDialog(R.drawable.ic_tesco_sad_face_red, R.string.login_blocked_account_dialog_message,
                    R.string.ok, R.string.login_blocked_account_dialog_title)
            }
            AccountStatus.LOCKED.message -> {
                view?.trackLoginEvent("locked_account")
                view?.showErrorDialog(R.drawable.ic_tesco_sad_face_red, R.string.login_locked_account_dialog_message, R.string.ok)
            }
        }
    }

    /**
     * Errors that are not RetrofitException show their raw message in a plain dialog.
     */
    private fun createErrorConsumer(): Consumer<Throwable> = Consumer { throwable ->
        if (throwable is RetrofitException) {
            handleRetrofitError(throwable)
        } else {
            view?.showErrorMessage(throwable.message)
        }
    }

    private fun handleRetrofitError(throwable: RetrofitException) {
        // A null response gives a null code, which falls to the else branch. A 412 with any other
        // server message shows nothing.
        when (throwable.response?.code()) {
            HttpURLConnection.HTTP_PRECON_FAILED -> {
                when (throwable.serverError?.message) {
                    "unfinished_registration" -> {
                        // Both registration cases clear the local registration data before moving
                        // the user on.
                        registrationManager.clearDatabase()
                        view?.onUnfinishedRegistration()
                    }
                    "older_registration" -> {
                        registrationManager.clearDatabase()
                        // Without a stored request or an attached view, the credentials can't be
                        // passed on, so an unexpected-error snackbar is tried instead. With no
                        // view, that call does nothing.
                        if (loginRequest != null && view != null) {
                            view?.handleOlderRegistration(loginRequest!!.email, loginRequest!!.password, loginRequest!!.clubcardNumber)
                        } else {
                            view?.showSnackbar(R.string.network_error_unexpected)
                        }
                    }
                }
            }
            HttpURLConnection.HTTP_FORBIDDEN ->
                handleLoginErrorMessage(throwable.serverError?.message)
            HttpURLConnection.HTTP_CLIENT_TIMEOUT -> {
                view?.showSnackbar(R.string.network_error_connection)
            }
            else -> view?.showErrorMessage(throwable.message)
        }
    }

    private fun performLogin(requestBody: LoginRequestBody) {
        // The transformer shows loading on subscribe and hides it in doOnEvent, which fires on
        // both success and error. That clears the loading state however the call ends.
        subManager.execute(authManager.login(requestBody), Consumer {
            view?.onLoginSuccess()
        }, createErrorConsumer(),
            SingleTransformer { single ->
                single.doOnSubscribe { view?.showLoading() }
                    .doOnEvent { _, _ -> view?.hideLoading() }
            }
        )
    }
    //endregion

    //region MVP
    fun getClubcardNumber() = authManager.clubcardNumber

    fun subscribeValidation() {
        view?.let {
            // The combined result enables or disables login, and the subscription is held by
            // subManager. The view is read again inside the callback because it is nullable and
            // may be gone by then.
            subManager.add(rxForms.combine(it.getValidators()).subscribe {
                view?.setLoginEnabled(it)
            })
        }
    }

    fun attemptLogin(email: String, password: String, clubcard: String) {
        // Empty values are ignored silently, with no request, no loading and no message. For
        // example, a blank clubcard field leaves any previous loginRequest in place.
        if (email.isNotEmpty() && password.isNotEmpty() && clubcard.isNotEmpty()) {
            val request = LoginRequestBody.builder().email(email).password(password).clubcardNumber(clubcard).build()
            this.loginRequest = request
            performLogin(request)
        }
    }
    //endregion
}
