/*
 * Turns the Clubcard login form into a request and maps its outcome onto RegistrationLoginView.
 * observeFormValidity feeds the view's validation rules through CombinedValidator to enable
 * Continue. login builds the request from email, password and card number and runs it through
 * RequestHandler. Errors are sorted by server message first, then by HTTP status.
 */
package com.ixrara.clubcard.feature.registration

import app.base.BasePresenter
import app.base.LoadState
import d.i.a.h.validation.CombinedValidator
import com.ixrara.clubcard.api.RetrofitException
import com.ixrara.clubcard.api.login.LoginRequestBody
import com.ixrara.clubcard.feature.auth.AuthManager
import com.ixrara.clubcard.util.RequestHandler
import javax.inject.Inject
import sk.tesco.clubcard.R

/**
 * Runs the login for RegistrationLoginFragment. Every view call goes through the nullable view, so
 * results arriving after detach are dropped.
 */
class RegistrationLoginPresenter @Inject constructor(
    private val authManager: AuthManager,
    private val subManager: RequestHandler,
    private val rxForms: CombinedValidator
) : BasePresenter<RegistrationLoginView>() {

    fun observeFormValidity() {
        view?.let { attached ->
            val formValid = rxForms.combine(attached.getValidationRules())
                .subscribe { view?.setContinueEnabled(it) }
            // Registered with subManager alongside the login requests, rather than held by the
            // presenter.
            subManager.add(formValid)
        }
    }

    fun login(email: String?, password: String?, clubcard: String) {
        val request = LoginRequestBody.builder()
            .email(email)
            .password(password)
            .clubcardNumber(clubcard)
            .build()
        // The transformer shows LOADING when the request is subscribed and CONTENT on either
        // success or error, since doOnEvent fires for both. This way Continue comes back after a
        // failure.
        subManager.execute(authManager.login(request),
            onSuccess = { view?.onLoginFinished("success") },
            onError = { error ->
                if (error is RetrofitException) {
                    // Server messages are checked before the status code. A 403 whose body says
                    // older_registration therefore still counts as a finished login, and both
                    // named cases go to the home screen like a success.
                    if (error.serverError?.message == "older_registration") {
                        view?.onLoginFinished("older_registration")
                    } else if (error.serverError?.message == "unfinished_registration") {
                        view?.onLoginFinished("unfinished_registration")
                    } else if (error.response?.code() == 403) {
                        view?.trackLoginAttempt("clubcard_does_not_match")
                        view?.showErrorPopup(
                            R.drawable.ic_tesco_sad_face_red,
                            R.string.dialog_alert_error_title,
                            R.string.login_clubcard_verification_message,
                            R.string.ok
                        )
                    } else {
                        view?.showErrorMessage(error.message)
                    }
                }
            },
            transformer = { single ->
                single.doOnSubscribe { view?.renderViewState(LoadState.LOADING) }
                    .doOnEvent { _, _ -> view?.renderViewState(LoadState.CONTENT) }
            }
        )
    }
}
