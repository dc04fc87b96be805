/*
 * Handles the activation screen's logic. It keeps the chosen birth date, tracks whether the form
 * is valid and sends the activation request. setBirthDate stores the date in the format used for
 * the request and shows it in a display format. submitRegistration builds the request with the
 * stored date, which is null if no date was picked. All subscriptions go through the
 * RequestHandler, and detachView disposes them.
 */
package com.ixrara.clubcard.feature.auth.activation

import app.base.BasePresenter
import app.base.LoadState
import d.i.a.h.validation.CombinedValidator
import app.util.formatLocalDate
import com.ixrara.clubcard.api.RetrofitException
import com.ixrara.clubcard.api.login.LoginActivationRequest
import com.ixrara.clubcard.feature.auth.AuthManager
import com.ixrara.clubcard.util.RequestHandler
import org.threeten.bp.LocalDate
import javax.inject.Inject

class LoginActivationPresenter
@Inject constructor(
    private val subscriptionManager: RequestHandler,
    private val authManager: AuthManager,
    private val rxForms: CombinedValidator
) : BasePresenter<LoginActivationView>() {

    // Stays null until setBirthDate runs, and is sent as it is.
    private var formattedDate: String? = null

    override fun detachView() {
        // Disposes the validation and activation subscriptions before the view is released.
        subscriptionManager.disposeAll()
        super.detachView()
    }

    fun submitRegistration(userName: String, password: String, clubCard: String, surname: String) {
        registerUser(LoginActivationRequest(userName, password, clubCard, surname, formattedDate))
    }

    private fun registerUser(request: LoginActivationRequest) {
        subscriptionManager.execute(authManager.activate(request),
            onError = { it ->
                if (it is RetrofitException) {
                    // response can be null, and in that case the generic error message is shown.
                    val errorCode = it.response?.code()
                    // HTTP 422 is reported to the user as wrong credentials
                    if (errorCode != null && errorCode == 422) {
                        view?.showWrongCredentialsError()
                    } else {
                        view?.showError(it.message)
                    }
                } else {
                    view?.showError(it.message)
                }
            },
            transformer = {
                it.doOnSubscribe { view?.setViewState(LoadState.LOADING) }
                    .doOnError { view?.setViewState(LoadState.CONTENT) }
            })
    }

    fun validateForm() {
        view?.let {
            // Each combined Boolean enables or disables confirm; it is added to
            // subscriptionManager so detachView stops it.
            val buttonObservable = rxForms.combine(it.getValidators()).subscribe {
                isFormValid -> view?.setConfirmButtonEnabled(isFormValid)
            }
            subscriptionManager.add(buttonObservable)
        }
    }

    fun setBirthDate(date: LocalDate) {
        // For example, a picked 7 May 1990 is stored as 1990-05-07 and shown as 07-05-1990.
        formattedDate = date.formatLocalDate("yyyy-MM-dd")
        view?.showBirthDate(date.formatLocalDate("dd-MM-yyyy"))
    }
}
