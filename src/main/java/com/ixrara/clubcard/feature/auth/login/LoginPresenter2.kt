/*
 * Drives a login screen: it tracks whether the form is valid, fills in the e-mail once, and runs a
 * two-step server check before letting the view sign in. A login first asks the registration
 * repository for the Ighs status of the credentials. Only an ACTIVE result leads to the Mca
 * account status request, and that outcome picks a dialog, a navigation or the sign-in. Every
 * other Ighs status is thrown as an exception, so one error callback maps each case to its dialog.
 * The messageShown flag is shared by all checkSession calls, so at most one e-mail prefill reaches
 * the view per presenter instance.
 */
package com.ixrara.clubcard.feature.auth.login

import app.base.BasePresenter
import d.i.a.h.validation.CombinedValidator
import app.util.identity
import com.ixrara.clubcard.api.RetrofitException
import com.ixrara.clubcard.feature.auth.AuthManager
import com.ixrara.clubcard.feature.auth.LoginIghsBlocked
import com.ixrara.clubcard.feature.auth.LoginIghsException
import com.ixrara.clubcard.feature.auth.LoginIghsNotRegisteredException
import com.ixrara.clubcard.feature.auth.LoginIghsWrongPasswordException
import com.ixrara.clubcard.feature.auth.LoginState
import com.ixrara.clubcard.feature.registration.data.api.McaStatusCheckResponse
import com.ixrara.clubcard.feature.registration.data.api.McaStatus
import com.ixrara.clubcard.feature.registration.data.entity.AccountStatus as IghsStatus
import com.ixrara.clubcard.feature.registration.model.RegistrationRepository
import com.ixrara.clubcard.util.AccountStatus
import com.ixrara.clubcard.util.AccountStatusStore
import com.ixrara.clubcard.util.RequestHandler
import io.reactivex.SingleTransformer
import sk.tesco.clubcard.R
import javax.inject.Inject

class LoginPresenter2 @Inject constructor(
        private val subManager: RequestHandler,
        private val authManager: AuthManager,
        private val accountStateManager: AccountStatusStore,
        private val registrationManager: RegistrationRepository,
        private val rxForms: CombinedValidator
) : BasePresenter<LoginView2>() {

    /**
     * Set on the first prefill and never reset, so later session checks or metadata responses
     * cannot set the e-mail again.
     */
    private var messageShown = false

    /**
     * The flag is only flipped while it is false, so the negation always sets it to true. If no
     * view is attached, the flag is still set, so that prefill is lost rather than retried.
     */
    private fun showMessageOnce(email: String) {
        if (!messageShown) {
            view?.setEmail(email)
            messageShown = !messageShown
        }
    }

    /**
     * Handles the Mca status of an account whose Ighs status was ACTIVE. Only ACTIVATED signs in
     * with the entered credentials, and a null status shows nothing.
     */
    private fun handleOutcome(response: McaStatusCheckResponse, email: String, password: String) {
        when (response.status) {
            // LEFT_SCHEME, NOT_ELIGIBLE and BANNED all send the user home from the positive
            // button. Of these, only LEFT_SCHEME and BANNED log a tracking event first.
            McaStatus.LEFT_SCHEME -> {
                view?.trackLoginAttempt("mca_left")
                view?.showErrorDialog(
                        iconRes = R.drawable.ic_tesco_sad_face_red,
                        messageRes = R.string.login_fail_left_message,
                        negativeTextRes = R.string.login_fail_left_negative_button_label,
                        titleRes = R.string.login_fail_left_title,
                        positiveTextRes = R.string.login_fail_left_positive_button_label,
                        onPositiveClick = { view?.navigateToHome() }
                )
            }
            McaStatus.ACTIVATED -> view?.signIn(email, password)
            McaStatus.NOT_ELIGIBLE -> {
                view?.showErrorDialog(
                        iconRes = R.drawable.ic_tesco_sad_face_red,
                        titleRes = R.string.registration_creation_error_popup_title,
                        messageRes = R.string.registration_creation_error_popup_message,
                        positiveTextRes = R.string.registration_creation_error_right_button_text,
                        negativeTextRes = R.string.registration_creation_error_left_button_text,
                        onPositiveClick = { view?.navigateToHome() }
                )
            }
            // Offers registration carrying over the same e-mail and password. The login error path
            // shows the identical dialog when the Ighs status is NEW.
            McaStatus.ELIGIBLE -> {
                view?.showErrorDialog(
                        iconRes = R.drawable.ic_tesco_sad_face_red,
                        messageRes = R.string.login_fail_no_registration_text,
                        negativeTextRes = R.string.button_cancel,
                        positiveTextRes = R.string.text_register,
                        onPositiveClick = {
                            view?.openRegistration(email, password)
                        }
                )
            }
            McaStatus.BANNED -> {
                view?.trackLoginAttempt("mca_banned")
                view?.showErrorDialog(
                        iconRes = R.drawable.ic_tesco_sad_face_red,
                        messageRes = R.string.login_fail_banned_message,
                        negativeTextRes = R.string.login_fail_banned_negative_button_label,
                        titleRes = R.string.login_fail_banned_title,
                        positiveTextRes = R.string.login_fail_banned_positive_button_label,
                        onPositiveClick = { view?.navigateToHome() }
                )
            }
            null -> Unit
        }
    }

    /**
     * Reads the last stored account status without subscribing to further changes. The hasValue
     * guard skips a stream that has never emitted.
     */
    fun showLoginErrorIfAny() {
        if (accountStateManager.getStatusStream().hasValue()) {
            val message = accountStateManager.getStatusStream().value
            message?.let {
                when (it) {
                    // INCORRECT_LOGIN only locks the e-mail field. BLOCKED shows a dialog with a
                    // single OK button, and every other status changes nothing.
                    AccountStatus.INCORRECT_LOGIN -> view?.setEmailEnabled(enabled = false)
                    AccountStatus.BLOCKED -> view?.showErrorDialog(
                            iconRes = R.drawable.ic_tesco_sad_face_red,
                            titleRes = R.string.login_blocked_account_dialog_title,
                            messageRes = R.string.login_blocked_account_dialog_message,
                            positiveTextRes = R.string.ok)
                    else -> Unit
                }
            }
        }
    }

    /**
     * Runs the Ighs status request and, only for an active account, the Mca status request. The
     * final response goes to handleOutcome, and any failure goes to the error callback.
     */
    fun login(email: String, password: String) {
        subManager.subscribeSingle(
                registrationManager.getEmailStatus(email, password)
                        .flatMap {
                            // The non-null assertion makes a missing status throw. Like the
                            // exceptions thrown below, flatMap turns it into an error signal. An
                            // error of a type not listed in the error callback shows no dialog.
                            when (it.status!!) {
                                IghsStatus.BLOCKED -> throw LoginIghsBlocked()
                                IghsStatus.NEW -> throw LoginIghsNotRegisteredException()
                                IghsStatus.WRONG_PASSWORD -> throw LoginIghsWrongPasswordException()
                                // Only this branch yields a new request. The throwing branches
                                // have type Nothing, so the when as a whole still produces the
                                // Single that flatMap needs.
                                IghsStatus.ACTIVE -> registrationManager.getAccountStatus(email, password)
                            }.identity()
                        },

                {
                    handleOutcome(it, email, password)
                },

                {
                    // Branches are tried from top to bottom, and the first matching type wins.
                    when (it) {
                        is LoginIghsBlocked -> {
                            // A blocked account is offered a password reset, which opens e-mail
                            // verification for the entered address.
                            view?.trackLoginAttempt("blocked_account")
                            view?.showErrorDialog(
                                    iconRes = R.drawable.ic_tesco_sad_face_red,
                                    messageRes = R.string.login_blocked_account_dialog_message,
                                    negativeTextRes = R.string.button_close,
                                    titleRes = R.string.login_blocked_account_dialog_title,
                                    positiveTextRes = R.string.button_reset_password,
                                    onPositiveClick = { view?.openEmailVerification(email) }
                            )
                        }
                        is LoginIghsException -> view?.showMessageDialog(it.message)
                        is LoginIghsNotRegisteredException -> {
                            view?.showErrorDialog(
                                    iconRes = R.drawable.ic_tesco_sad_face_red,
                                    messageRes = R.string.login_fail_no_registration_text,
                                    negativeTextRes = R.string.button_cancel,
                                    positiveTextRes = R.string.text_register,
                                    onPositiveClick = { view?.openRegistration(email, password) }
                            )
                        }
                        is LoginIghsWrongPasswordException -> {
                            // A wrong password is tracked and shown with a single OK button. The
                            // e-mail and password stay on screen for another try.
                            view?.trackLoginAttempt("incorrect_login")
                            view?.showErrorDialog(
                                    iconRes = R.drawable.ic_tesco_sad_face_red,
                                    messageRes = R.string.login_incorrect_credentials_dialog_message,
                                    positiveTextRes = R.string.ok
                            )
                        }
                        is RetrofitException -> view?.showMessageDialog(it.message)
                    }
                },
                // shows the loading indicator while the request is running
                SingleTransformer<McaStatusCheckResponse, McaStatusCheckResponse> {
                    // doOnEvent fires on both success and error, so the indicator is hidden
                    // whichever way the request ends.
                    it.doOnSubscribe { view?.showLoading() }
                            .doOnEvent { _, _ -> view?.hideLoading() }
                }
        )
    }

    /**
     * Needs an attached view, or nothing is subscribed. Each call adds one more subscription, so
     * calling it twice updates the login button twice for every change in validity.
     */
    fun observeFormValid() {
        view?.let {
            subManager.add(
                    rxForms.combine(it.getValidators()).subscribe { isValid ->
                        view?.setLoginEnabled(isValid)
                    }
            )
        }
    }

    fun checkSession() {
        // A partially logged-in user is prefilled from the cached e-mail without a request.
        if (authManager.loginState == LoginState.PARTIALLY_LOGGED_IN) {
            val email: String? = authManager.email
            // With a null e-mail nothing is shown and the flag stays unset, so a later call
            // can still prefill.
            if (email != null) {
                showMessageOnce(email)
            }
        } else {
            // Otherwise the e-mail comes from freshly fetched metadata, and no error callback is
            // given here. If a prefill already happened, showMessageOnce ignores this result.
            subManager.subscribe(registrationManager.getUpdatedMetaData(), {
                showMessageOnce(it.email)
            })
        }
    }
}
