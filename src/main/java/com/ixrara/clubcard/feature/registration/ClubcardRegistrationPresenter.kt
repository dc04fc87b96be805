/*
 * Drives the registration card step. It watches the view's number field, checks an existing card
 * or creates a new one through the repository, and turns each outcome into navigation or an error
 * message. start needs an attached view, because it subscribes to the view's text and validation
 * streams and does nothing while view is null. Both requests go through the handler's execute with
 * a transformer that shows loading on subscribe and content on success or error. Results reach the
 * screen through view?, so they are dropped once the view is gone.
 */
package com.ixrara.clubcard.feature.registration

import app.base.BasePresenter
import app.base.LoadState
import d.i.a.h.validation.CombinedValidator
import com.ixrara.clubcard.feature.registration.data.exception.ClubcardCheckException
import com.ixrara.clubcard.feature.registration.data.exception.ClubcardCreationException
import com.ixrara.clubcard.feature.registration.data.exception.ClubcardSkeletonException
import com.ixrara.clubcard.feature.registration.data.exception.ClubcardSubmitDataException
import com.ixrara.clubcard.feature.registration.data.entity.RegistrationStage
import com.ixrara.clubcard.feature.registration.model.RegistrationRepository
import com.ixrara.clubcard.util.RequestHandler
import io.reactivex.SingleTransformer
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.Consumer
import javax.inject.Inject
import sk.tesco.clubcard.R

class ClubcardRegistrationPresenter @Inject constructor(
    private val subscriptionManager: RequestHandler,
    private val registrationManager: RegistrationRepository,
    private val rxForms: CombinedValidator
) : BasePresenter<ClubcardRegistrationView>() {

    /**
     * The create button is enabled only while the field is null or empty. Typing "1" disables it,
     * and clearing the field enables it again.
     */
    private fun observeClubcardInput() {
        view?.let {
            subscriptionManager.observe(
                stream = it.getClubcardNumberChanges(),
                onNextAction = Consumer { seq ->
                    view?.setCreateButtonEnabled(
                        isEnabled = seq.isNullOrEmpty()
                    )
                })
        }
    }

    fun checkClubcard(clubcard: String) {
        // Each step starts only after the previous one completes: check the number, save it, link
        // the stored card, then ask whether it is a skeleton. A failure at any step stops the
        // chain and goes to onError.
        subscriptionManager.execute(
            request = registrationManager.checkClubcard(clubcard)
                .andThen(registrationManager.saveClubcardNumber(clubcard))
                .andThen(registrationManager.linkStoredClubcard())
                .andThen(registrationManager.checkSkeleton(clubcard)),
            onSuccess = Consumer { isSkeleton ->
                if (isSkeleton) {
                    // A skeleton card (true) needs the full personal form. false leads to the
                    // short form.
                    view?.navigateToForm(RegistrationStage.PERSONAL_FULL)
                } else {
                    view?.navigateToForm(RegistrationStage.PERSONAL_SHORT)
                }
            },
            onError = Consumer { error ->
                when (error) {
                    is ClubcardCheckException -> {
                        // Only check and submission failures have their own messages. Every other
                        // error, whatever step raised it, shows the generic unexpected error.
                        view?.showError(R.string.fragment_registration_clubcard_check_fail_message)
                    }
                    is ClubcardSubmitDataException -> {
                        view?.showError(R.string.fragment_registration_clubcard_submission_fail_message)
                    }
                    else -> {
                        view?.showError(R.string.network_error_unexpected)
                    }
                }
            },
            transformer = SingleTransformer {
                // doOnEvent fires on both success and error, so loading is cleared before
                // onSuccess or onError runs.
                it.doOnSubscribe(Consumer { view?.showViewState(LoadState.LOADING) })
                    .doOnEvent(BiConsumer { _, _ -> view?.showViewState(LoadState.CONTENT) })
            }
        )
    }

    /**
     * A successful creation always leads to the full form, with no skeleton check.
     */
    fun createClubcard() {
        subscriptionManager.execute(
            request = registrationManager.createRegistration(),
            onSuccess = Consumer { view?.navigateToForm(RegistrationStage.PERSONAL_FULL) },
            onError = Consumer { error ->
                when (error) {
                    is ClubcardCreationException -> {
                        view?.showError(R.string.fragment_registration_clubcard_creation_fail_message)
                    }
                    is ClubcardSubmitDataException -> {
                        view?.showError(R.string.fragment_registration_clubcard_submission_fail_message)
                    }
                    is ClubcardSkeletonException -> {
                        view?.showError(R.string.fragment_registration_finish_skeleton_fail_message)
                    }
                    else -> {
                        view?.showError(R.string.network_error_unexpected)
                    }
                }
            },
            transformer = SingleTransformer {
                it.doOnSubscribe(Consumer { view?.showViewState(LoadState.LOADING) })
                    .doOnEvent(BiConsumer { _, _ -> view?.showViewState(LoadState.CONTENT) })
            }
        )
    }

    fun start() {
        observeClubcardInput()

        view?.let {
            // The combined validity goes directly to the continue button. The subscription is
            // handed to the request handler instead of being kept here.
            subscriptionManager.add(
                rxForms.combine(it.getValidationObservables()).subscribe { valid ->
                    view?.setContinueButtonEnabled(valid)
                })
        }
    }
}
