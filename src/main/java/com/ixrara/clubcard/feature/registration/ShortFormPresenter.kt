/*
 * Drives a personal-data registration form. It merges the view's field validators into one flag
 * that enables finishing, and it fills the form from stored registration data. It keeps the chosen
 * birth date for submission and shows it on screen in a second format. setBirthDate must be called
 * before submitRegistration, which throws otherwise. A submission saves the details, sets the
 * marketing flag and submits the card, one step after another; success resumes the unfinished
 * registration state and navigates home, while failure shows one of two messages.
 */
package com.ixrara.clubcard.feature.registration

import app.base.BasePresenter
import d.i.a.h.validation.CombinedValidator
import app.util.formatLocalDate
import io.reactivex.functions.Consumer
import com.ixrara.clubcard.feature.auth.AuthManager
import com.ixrara.clubcard.feature.auth.LoginFailureReason
import com.ixrara.clubcard.feature.registration.data.exception.McaActivationException
import com.ixrara.clubcard.feature.registration.model.RegistrationRepository
import com.ixrara.clubcard.util.RequestHandler
import org.threeten.bp.LocalDate
import sk.tesco.clubcard.R
import javax.inject.Inject

class ShortFormPresenter @Inject constructor(
    private val subManager: RequestHandler,
    private val registrationManager: RegistrationRepository,
    private val rxForms: CombinedValidator,
    private val authManager: AuthManager
) : BasePresenter<PersonalDataView>() {

    /**
     * Holds the date as yyyy-MM-dd; it stays null until setBirthDate runs.
     */
    private var birthDate: String? = null

    /**
     * Reads the stored registration metadata, restarts the unfinished registration with its email,
     * password and card number, and then sets the login failure reason to UNFINISHED_REGISTRATION.
     */
    private fun subscribeRegistrationState() {
        subManager.subscribe(
            registrationManager.getMetaData(),
            { metaData ->
                registrationManager.startUnfinishedRegistration(
                    metaData.email,
                    metaData.password,
                    metaData.clubcardNumber
                )

                authManager.failureReason = LoginFailureReason.UNFINISHED_REGISTRATION
            }
        )
    }

    /**
     * Observes validation of all form fields and enables or disables finishing accordingly.
     */
    fun observeFormValidity() {
        // Validators are built once from the view present now, while each result looks up the view
        // again because it may have detached in the meantime.
        view?.let { v ->
            subManager.add(
                rxForms.combine(v.buildValidators())
                    .subscribe { isValid -> view?.setFinishEnabled(isValid) }
            )
        }
    }

    /** Observes registration personal data. Whenever there is some, it fills form with them. */
    fun observeRegistrationData() {
        // Every emission of personal data refills the form, not only the first one.
        subManager.subscribe(registrationManager.getRegistrationData(), Consumer { personalData ->
            view?.fillForm(personalData)
        })
    }

    /** Saves the registration details, finishes the registration and notifies the view about the result. */
    fun submitRegistration(
        firstName: String,
        lastName: String,
        isFemale: Boolean?,
        phone: String,
        street: String,
        houseNumber: String,
        zipCode: String,
        city: String,
        allowMarketing: Boolean
    ) {
        // Fails fast when no date was picked, before any request is made.
        val date = birthDate
            ?: throw IllegalStateException("Selected date must not be null")

        // Each step in the chain starts only after the previous one finishes, and an error at any
        // step skips the rest and goes straight to onError.
        subManager.subscribeSingle(
            registrationManager.saveRegistrationDetails(
                firstName, lastName, date, genderCode(isFemale), phone, street,
                houseNumber, zipCode, city
            )
                .andThen(registrationManager.setSkeletonFlag(allowMarketing))
                .andThen(registrationManager.submitClubcardSkeleton()),

            onSuccess = {
                subscribeRegistrationState()
                view?.navigateToHome(FinishScreenType.HOMEPAGE)
            },
            onError = {
                if (it is McaActivationException) {
                    // Activation failures get their own message, and every other error falls
                    // through to the generic submit-failure message.
                    view?.showError(R.string.fragment_registration_finish_mca_fail_message)
                } else {
                    view?.showError(R.string.fragment_registration_finish_submit_fail_message)
                }
            },
            transformer = {
                it.doOnSubscribe {
                    // Loading is shown on subscribe and hidden by doOnEvent on either success or
                    // error, so the button always comes back.
                    view?.showLoading()
                }.doOnEvent { _, _ ->
                    view?.hideLoading()
                }
            }
        )
    }

    /**
     * Maps null to an empty string, true to "F" and false to "M".
     */
    private fun genderCode(isFemale: Boolean?) = when (isFemale) {
        null -> ""
        true -> "F"
        else -> "M"
    }

    fun setBirthDate(date: LocalDate) {
        // One date is kept in two formats: for day 5, month 3, year 1990, "1990-03-05" is stored
        // for submission and "05-03-1990" is shown.
        birthDate = date.formatLocalDate("yyyy-MM-dd")
        view?.setDateText(date.formatLocalDate("dd-MM-yyyy"))
    }
}
