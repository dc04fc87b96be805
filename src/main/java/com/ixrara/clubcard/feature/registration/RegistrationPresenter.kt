/*
 * Drives the name-and-birth-date registration step and the login after it, reporting to
 * RegistrationView. observeValidation enables submit only while every field's latest value is
 * true. onDateSelected must run before submitRegistration, which reads the stored date.
 * loginAfterRegistration turns stored registration metadata into an auth login. Every subscription
 * is handed to the RequestHandler.
 */
package com.ixrara.clubcard.feature.registration

import app.base.BasePresenter
import app.util.applyComputationSchedulers
import app.util.formatLocalDate
import com.ixrara.clubcard.api.RetrofitException
import com.ixrara.clubcard.api.login.LoginRequestBody
import com.ixrara.clubcard.feature.auth.AuthManager
import com.ixrara.clubcard.feature.registration.model.RegistrationRepository
import com.ixrara.clubcard.util.RequestHandler
import io.reactivex.CompletableTransformer
import io.reactivex.Observable
import io.reactivex.SingleTransformer
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import org.threeten.bp.LocalDate
import javax.inject.Inject

class RegistrationPresenter @Inject constructor(
    private val subManager: RequestHandler,
    private val registrationManager: RegistrationRepository,
    private val authManager: AuthManager
) : BasePresenter<RegistrationView>() {

    /**
     * Date passed to saveNameAndBirthDate; it stays null until onDateSelected runs.
     */
    private var formattedDate: String? = null

    fun observeValidation(validationFields: ArrayList<Observable<Boolean>>) {
        // combineLatest waits until each field has emitted once; after that any change rechecks
        // all latest values, e.g. [true, false] disables submit.
        subManager.addDisposable(Observable.combineLatest(validationFields, AllValidPredicate)
            .applyComputationSchedulers()
            .subscribe({ isValid ->
                view?.setSubmitEnabled(isValid)
            }, LogErrorConsumer)
        )
    }

    fun submitRegistration(lastName: String) {
        // With no date picked, this throws IllegalStateException before any request.
        val date = checkNotNull(formattedDate) { "Selected date must not be null" }
        subManager.subscribeCompletable(
            registrationManager.saveNameAndBirthDate(
                lastName = lastName,
                birthDate = date
            ),
            Action {
                view?.onRegistrationComplete()
            },
            Consumer { error ->
                if (error is RetrofitException) {
                    // HTTP 422 shows the email-in-use error; other Retrofit errors show their
                    // message, and non-Retrofit errors reach no view method.
                    if (error.response?.code() == 422) {
                        view?.showEmailInUseError()
                    } else {
                        view?.showError(error.message)
                    }
                }
            },
            CompletableTransformer { completable ->
                completable.doOnSubscribe {
                    view?.showLoading()
                }
                    .doOnError {
                        // Loading is hidden only on error; success goes straight to
                        // onRegistrationComplete.
                        view?.hideLoading()
                    }
            }
        )
    }

    fun onDateSelected(date: LocalDate) {
        // E.g. 31 Jan 2000 is stored as 2000-01-31 and shown as 31-01-2000.
        formattedDate = date.formatLocalDate("yyyy-MM-dd")
        view?.showFormattedDate(date.formatLocalDate("dd-MM-yyyy"))
    }

    fun loginAfterRegistration() {
        // Login uses the email, clubcard number and password kept in the registration metadata.
        subManager.subscribeSingle(
            registrationManager.getMetaData().flatMap { metaData ->
                authManager.login(
                    LoginRequestBody.builder()
                        .email(metaData.email)
                        .clubcardNumber(metaData.clubcardNumber)
                        .password(metaData.password)
                        .build()
                )
            },
            Consumer {
                view?.onLoginSuccess()
            },
            Consumer {
                view?.showError(it.message)
            },
            SingleTransformer { loginUserSingle ->
                loginUserSingle.doOnSubscribe {
                    view?.showLoading()
                }.doOnEvent { _, _ ->
                    view?.hideLoading()
                }
            }
        )
    }
}
