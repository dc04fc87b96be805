/*
 * Drives a registration screen: it tracks email and password validity to enable the register
 * button, and it scores password strength as the user types. On submit it chains an IGHS status
 * check and then an MCA status check, and finally resumes registration at whatever step the
 * repository reports. That last step retries on check exceptions, saves the credentials and
 * navigates by the resulting stage. Two pieces of state are shared: formState, which feeds the
 * register button, and ighsStatus, which is cleared before each submit, set once inside the chain
 * and read later by the error handler and handleMcaResult. start needs an attached view, and
 * detachView disposes every subscription held by subManager.
 */
package com.ixrara.clubcard.feature.registration

import app.base.BasePresenter
import d.i.a.h.validation.CombinedValidator
import app.util.identity
import com.ixrara.clubcard.feature.registration.data.api.IghsCheckResponse
import com.ixrara.clubcard.feature.registration.data.api.McaStatus
import com.ixrara.clubcard.feature.registration.data.api.McaStatusCheckResponse
import com.ixrara.clubcard.feature.registration.data.entity.AccountStatus
import com.ixrara.clubcard.feature.registration.data.entity.CheckResult
import com.ixrara.clubcard.feature.registration.data.entity.PasswordRule
import com.ixrara.clubcard.feature.registration.data.entity.RegistrationStage
import com.ixrara.clubcard.feature.registration.data.entity.RegistrationStep
import com.ixrara.clubcard.feature.registration.data.entity.StrengthResult
import com.ixrara.clubcard.feature.registration.data.exception.CheckMcaException
import com.ixrara.clubcard.feature.registration.data.exception.ClubcardCreationException
import com.ixrara.clubcard.feature.registration.data.exception.ClubcardSkeletonException
import com.ixrara.clubcard.feature.registration.data.exception.RegistrationCheckException
import com.ixrara.clubcard.feature.registration.data.exception.RegistrationCreationException
import com.ixrara.clubcard.feature.registration.data.exception.RegistrationIghsBlockedException
import com.ixrara.clubcard.feature.registration.data.exception.RegistrationIghsException
import com.ixrara.clubcard.feature.registration.model.RegistrationRepository
import com.ixrara.clubcard.util.RequestHandler
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import org.reactivestreams.Publisher
import javax.inject.Inject
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import sk.tesco.clubcard.R

/**
 * Every subscription goes through subManager, so its disposeAll in detachView cancels form
 * observers and network chains alike.
 */
class RegistrationPresenter3 @Inject constructor(
    private val subManager: RequestHandler,
    private val registrationManager: RegistrationRepository,
    private val rxForms: CombinedValidator
) :
        BasePresenter<RegistrationCreationView>() {

    /**
     * Mutated by both the email-validity subscription and the password mapper; pushFormValidity
     * reads formState.isValid() after each update.
     */
    private var formState = ValidationResult()
    /**
     * The SectionStateProperty delegate refuses to replace one non-null status with another, so
     * every write of a real status must follow a setSection(null).
     */
    private var ighsStatus: AccountStatus? by SectionStateProperty()

    /**
     * If the view is not attached yet, both view?.let blocks skip silently and no validation runs
     * until start is called again.
     */
    fun start() {
        observePasswordRules()
        view?.let {
            // The inner view check drops validity emissions that arrive after detach but before
            // disposal.
            rxForms.combine(it.getValidationObservables()).subscribe(Consumer { emailValidity ->
                if (view != null) {
                    formState.setEmailValid(emailValidity)
                    pushFormValidity()
                }
            })
                    .let(subManager::addDisposable)
        }
    }

    /**
     * Progress is shown on subscribe, and the register button is restored on success or error,
     * because doOnEvent fires for both outcomes.
     */
    fun submitCredentials(email: String, password: String) {
        // Clearing first lets the status from this submit be stored; otherwise the delegate would
        // keep the status from a previous submit.
        setSection(null)
        subManager.subscribeSingle(fetchIghsStatus(email, password)
                .flatMap { ighs ->
                    setSection(ighs.status)
                    // The branch reads the property rather than ighs.status, so later handlers see
                    // the same value. NEW and ACTIVE go on to the MCA check, BLOCKED and
                    // WRONG_PASSWORD throw the blocked exception, and null or any other status
                    // throws RegistrationIghsException.
                    when (ighsStatus) {
                        AccountStatus.NEW,
                        AccountStatus.ACTIVE -> fetchMcaStatus(email, password)
                        AccountStatus.BLOCKED,
                        AccountStatus.WRONG_PASSWORD -> throw RegistrationIghsBlockedException()
                        else -> throw RegistrationIghsException("Invalid IGHS status")
                    }.identity()
                }, Consumer<McaStatusCheckResponse> {
                    // Reached only when the IGHS status was NEW or ACTIVE and the MCA check
                    // succeeded.
                    handleMcaResult(it, email, password)
                }, Consumer<Throwable> {
                    // Only the two IGHS exception types open a popup here; any other error, such
                    // as a failure of either request, just ends with the register button shown
                    // again.
                    when (it) {
                        is RegistrationIghsException -> {
                            view?.showErrorPopup(
                                R.drawable.ic_tesco_sad_face_red,
                                R.string.registration_creation_error_popup_title,
                                R.string.registration_creation_error_popup_message,
                                R.string.registration_creation_error_right_button_text,
                                R.string.registration_creation_error_left_button_text,
                                {
                                    view?.navigateToWelcome()
                                })
                        }
                        is RegistrationIghsBlockedException -> {
                            // ighsStatus still holds the value set in the chain, since nothing
                            // clears it until the next submit.
                            if (ighsStatus == AccountStatus.BLOCKED) {
                                view?.showErrorPopup(
                                    R.drawable.ic_tesco_sad_face_red,
                                    R.string.registration_creation_blocked_account_popup_title,
                                    R.string.registration_creation_blocked_account_popup_message,
                                    R.string.registration_creation_blocked_account_right_button_text,
                                    R.string.registration_creation_blocked_account_left_button_text,
                                    {
                                        view?.navigateToWelcome()
                                    },
                                    {
                                        // The second callback keeps the entered email and sends it
                                        // to email verification.
                                        view?.navigateToEmailVerification(email)
                                    }
                                )
                            } else if (ighsStatus == AccountStatus.WRONG_PASSWORD) {
                                // Only onNegativeClick is passed by name, so the remaining
                                // callbacks take their defaults.
                                view?.showErrorPopup(
                                    R.drawable.ic_tesco_sad_face_red,
                                    R.string.registration_creation_wrong_password_popup_title,
                                    R.string.registration_creation_wrong_password_popup_message,
                                    R.string.registration_creation_wrong_password_popup_right_button_text,
                                    R.string.registration_creation_wrong_password_popup_left_button_text,
                                    onNegativeClick = {
                                        view?.navigateToEmailVerification(email)
                                    })
                            }
                        }
                    }
                }, SingleTransformer<McaStatusCheckResponse, McaStatusCheckResponse> { obs ->
            obs.doOnSubscribe { view?.showProgress() }
                    .doOnEvent { _, _ -> view?.showRegisterButton() }
        })
    }

    /**
     * Each metadata emission starts a separate routeToSection with the stored email and password.
     */
    fun subscribeToRegistration() {
        subManager.subscribe(registrationManager.getMetaData(), Consumer {
            routeToSection(it.email, it.password)
        })
    }

    /**
     * The view is detached first, then all subscriptions are dropped, so start must run again
     * after reattaching.
     */
    override fun detachView() {
        super.detachView()
        subManager.disposeAll()
    }

    private fun routeToSection(email: String, password: String) {
        // RetryTransformer sits after the step call, so a RegistrationCheckException resubscribes
        // the whole chain, including resumeRegistration, and the step is chosen afresh.
        // Credentials are saved only after a stage has been produced.
        subManager.subscribeSingle(registrationManager.resumeRegistration(email, password)
                .flatMap {
                    // The when is exhaustive over RegistrationStep: the first three steps call the
                    // repository to move forward, and the last two map straight to a stage.
                    when (it) {
                        RegistrationStep.NO_REGISTRATION ->
                            registrationManager.createClubcardAccount(email, password)
                        RegistrationStep.CLUBCARD_ADDED -> registrationManager.createRegistration(
                                email)
                        RegistrationStep.EMAIL_CONFIRMED -> registrationManager.checkMca(email,
                                password)
                        RegistrationStep.REGISTERED -> Single.just(RegistrationStage.ACTIVATION)
                        // For example, PERSONAL_DATA_GIVEN yields DONE, which the consumer turns
                        // into the ready dialog.
                        RegistrationStep.PERSONAL_DATA_GIVEN -> Single.just(RegistrationStage.DONE)
                    }
                }
                .compose(RetryTransformer())
                .flatMap { registrationStage ->
                    registrationManager.saveCredentials(email, password).toSingleDefault(registrationStage)
                }, Consumer<RegistrationStage> {
                    // PERSONAL_FULL and PERSONAL_SHORT both open the clubcard form and pass the
                    // stage along so the form can tell them apart.
                    when (it) {
                        RegistrationStage.PERSONAL_FULL, RegistrationStage.PERSONAL_SHORT -> view?.navigateToClubcardForm(
                                it)
                        RegistrationStage.CLUBCARD -> view?.navigateToDefaultScreen()
                        RegistrationStage.ACTIVATION -> view?.navigateToSuccess()
                        RegistrationStage.DONE -> view?.showReadyDialog()
                    }
                }, Consumer<Throwable> {
                    // Each known exception type gets its own message, and anything else gets the
                    // generic network message.
                    when (it) {
                        is RegistrationCreationException -> view?.showErrorMessage(
                            R.string.fragment_registration_creation_fail_message)
                        is ClubcardCreationException -> view?.showErrorMessage(
                            R.string.fragment_registration_clubcard_creation_fail_message)
                        is ClubcardSkeletonException -> view?.showErrorMessage(
                            R.string.fragment_registration_finish_skeleton_fail_message)
                        is CheckMcaException -> view?.showErrorMessage(R.string.fragment_registration_mca_check_fail_message)
                        else -> view?.showErrorMessage(R.string.network_error_unexpected)
                    }
                }, SingleTransformer<RegistrationStage, RegistrationStage> {
            // Same progress and button handling as in submitCredentials, so both flows leave the
            // screen in the same state.
            it.doOnSubscribe {
                view?.showProgress()
            }
                    .doOnEvent { _, _ ->
                        view?.showRegisterButton()
                    }
        })
    }

    /**
     * For each password change, every PasswordRule is evaluated, mandatory results decide
     * validity, and all scores feed the strength bar.
     */
    private fun observePasswordRules() {
        view?.let {
            subManager.subscribeObservable(it.getPasswordChanges().map(PasswordRulesMapper)
                    .map { results ->
                        val validationResult = results.partition { passwordRule ->
                            passwordRule.isMandatory
                        }
                        // partition puts rules with isMandatory true in first and the rest in
                        // second. Only first decides passValid and is shown as requirements,
                        // while the score sums every rule.
                        val passValid = validationResult.first.all { it.isSatisfied }
                        // This is a side effect inside map; the consumer's pushFormValidity and
                        // computeStrengthColor depend on it having run first.
                        formState.setPassValid(passValid)
                        // The sum is clamped before the range lookup, so buildStrengthState always
                        // gets 0..100; for example, a sum of 130 becomes 100 and -5 becomes 0.
                        PassCheckResult(validationResult.first, buildStrengthState(
                                results.sumBy { it.score }.clampScore(), passValid))
                    }, Consumer<PassCheckResult> {
                        pushFormValidity()
                        // The colour is computed from the passValid just stored, so it matches the
                        // requirements shown below it.
                        view?.setStrengthLabelColor(computeStrengthColor())
                        view?.showPasswordValidations(it.requirements)
                        view?.showStrength(it.strengthResult)
                    }, ErrorLogger)
        }
    }

    /**
     * Called from both the email and password paths; the button is enabled only while formState
     * reports both as valid.
     */
    private fun pushFormValidity() {
        view?.setRegisterEnabled(formState.isValid())
    }

    private fun computeStrengthColor(): Int {
        // An empty password stays grey even though its mandatory rules fail, so the label turns
        // red only once the user has typed something invalid.
        return if (view?.isPasswordEmpty() == true || formState.isPassValid()) R.color.caption_gray else R.color.persian_red
    }

    /**
     * There are two tables with the same score bands: 0..39, 40..70 and 71..100. If the check
     * failed, the label is always "not met" and a fourth argument of persian_red is added. If it
     * passed, the label is weak, medium or strong. For example, 55 passed gives medium with
     * flush_orange, and 55 failed gives "not met" with flush_orange and persian_red.
     */
    private fun buildStrengthState(score: Int, checkPassed: Boolean): StrengthResult {
        if (!checkPassed) {
            return when (score) {
                in 0..39 -> {
                    StrengthResult(R.string.registration_creation_password_strength_not_met,
                            score, R.color.persian_red, R.color.persian_red)
                }
                in 40..70 -> {
                    StrengthResult(R.string.registration_creation_password_strength_not_met,
                            score, R.color.flush_orange, R.color.persian_red)
                }
                in 71..100 -> {
                    StrengthResult(R.string.registration_creation_password_strength_not_met,
                            score, R.color.apple, R.color.persian_red)
                }
                else -> throw IllegalStateException("Unsupported score value")
            }
        }

        // Callers clamp the score first, so the else throw below is not reached from
        // observePasswordRules.
        return when (score) {
            in 0..39 -> {
                StrengthResult(R.string.registration_creation_password_strength_weak,
                        score, R.color.persian_red)
            }
            in 40..70 -> {
                StrengthResult(R.string.registration_creation_password_strength_medium,
                        score, R.color.flush_orange)
            }
            in 71..100 -> {
                StrengthResult(R.string.registration_creation_password_strength_strong,
                        score, R.color.apple)
            }
            else -> throw IllegalStateException("Unsupported score value")
        }
    }

    /**
     * Runs only on the success path of submitCredentials; any status that leads on calls
     * routeToSection with the same credentials.
     */
    private fun handleMcaResult(mcaCheckResponse: McaStatusCheckResponse,
                                email: String,
                                password: String) {
        when (mcaCheckResponse.status) {
            McaStatus.ELIGIBLE -> routeToSection(email, password)
            // Each of these three statuses shows the same generic error popup, which leads back to
            // the welcome screen.
            McaStatus.BANNED, McaStatus.NOT_ELIGIBLE, McaStatus.LEFT_SCHEME -> {
                view?.showErrorPopup(
                    R.drawable.ic_tesco_sad_face_red,
                    R.string.registration_creation_error_popup_title,
                    R.string.registration_creation_error_popup_message,
                    R.string.registration_creation_error_right_button_text,
                    R.string.registration_creation_error_left_button_text,
                    {
                        view?.navigateToWelcome()
                    })
            }
            McaStatus.ACTIVATED -> {
                // This uses the IGHS status stored earlier in the same submit. ACTIVE with
                // ACTIVATED counts as already registered; NEW with ACTIVATED resumes registration.
                if (this.ighsStatus == AccountStatus.ACTIVE) {
                    view?.showErrorPopup(
                        R.drawable.ic_tesco_smiling_face_blue,
                        R.string.registration_creation_already_registered_popup_title,
                        R.string.registration_creation_already_registered_popup_message,
                        R.string.registration_creation_already_registered_right_button_text,
                        R.string.registration_creation_already_registered_left_button_text,
                        {
                            view?.navigateToWelcome()
                        },
                        {
                            // The second popup callback returns to the credentials screen with
                            // both values filled in.
                            view?.navigateToCredentials(
                                    email,
                                    password)
                        })
                } else {
                    routeToSection(email, password)
                }
            }
            // A null status does nothing; progress has already ended through doOnEvent.
            null -> Unit
        }.identity()
    }

    private fun fetchIghsStatus(email: String,
                                password: String): Single<IghsCheckResponse> =
            registrationManager.getEmailStatus(email, password)

    private fun fetchMcaStatus(email: String,
                               password: String): Single<McaStatusCheckResponse> =
            registrationManager.getAccountStatus(email, password)

    /**
     * Limits the value to 0..100, for example 120 to 100 and -3 to 0.
     */
    private fun Int.clampScore() = Math.max(Math.min(this, 100), 0)

    /**
     * Subject to the delegate's guard, so a non-null status is stored only when the field is
     * currently null.
     */
    private fun setSection(status: AccountStatus?) {
        this.ighsStatus = status
    }

    // A new status is only accepted when clearing the current one or when none is set yet.
    private class SectionStateProperty :
            ObservableProperty<AccountStatus?>(null) {
        /**
         * Returning false keeps the old value without any error. For example, null to NEW is
         * accepted, NEW to null is accepted, and NEW to BLOCKED is ignored, so the field stays
         * NEW.
         */
        override fun beforeChange(property: KProperty<*>,
                                  oldValue: AccountStatus?,
                                  newValue: AccountStatus?): Boolean {
            return oldValue == null || newValue == null
        }
    }

    /**
     * Used only as the error consumer of the password stream, where it logs through Timber.
     */
    private object ErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            timber.log.Timber.e(t)
        }
    }

    /**
     * Puts retryWhen on the stage chain; only routeToSection applies it.
     */
    private class RetryTransformer :
            SingleTransformer<RegistrationStage, RegistrationStage> {
        override fun apply(upstream: Single<RegistrationStage>): SingleSource<RegistrationStage> {
            return upstream.retryWhen(RetryWhenHandler)
        }
    }

    private object RetryWhenHandler : Function<Flowable<Throwable>, Publisher<*>> {
        /**
         * Every upstream error is mapped by CheckRetryMapper: an item emitted from it causes a
         * resubscription, and an error from it ends the chain.
         */
        override fun apply(t: Flowable<Throwable>): Publisher<*> = t.flatMap(CheckRetryMapper)
    }

    // Retries the registration flow while the backend check is still pending.
    private object CheckRetryMapper : Function<Throwable, Publisher<out Int>> {
        override fun apply(t: Throwable): Publisher<out Int> {
            // The emitted 1 only signals the retry, and its value is never used; any other
            // throwable passes to the error consumer unchanged.
            return if (t is RegistrationCheckException) {
                Flowable.just(1)
            } else {
                Flowable.error(t)
            }
        }
    }

    private object PasswordRulesMapper : Function<CharSequence, List<CheckResult>> {
        /**
         * Evaluates every rule against the current text in the enum's declared order, so the
         * requirement list keeps that order after partition.
         */
        override fun apply(t: CharSequence): List<CheckResult> = PasswordRule.values()
                .map {
                    CheckResult.evaluate(t.toString(), it)
                }
                .toList()
    }
}
