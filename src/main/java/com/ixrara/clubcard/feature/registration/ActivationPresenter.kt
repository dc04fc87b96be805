/*
 * Works out where the user should continue registration and tells ActivationView.
 * loadRegistrationSection reads the stored metadata, resumes registration with its email and
 * password, and maps the returned step to a RegistrationStage, in some cases through a further
 * repository call. It then saves the credentials and picks a view method for the stage. A load
 * starts on each ON_START event received while attached, and from the retry buttons.
 * checkActivation links the clubcard separately. Every subscription goes through the
 * RequestHandler and is disposed on detach.
 */
package com.ixrara.clubcard.feature.registration

import androidx.lifecycle.Lifecycle
import app.base.BasePresenter
import com.ixrara.clubcard.feature.registration.data.exception.RegistrationNoCredentialsException
import com.ixrara.clubcard.feature.registration.data.entity.RegistrationStage
import com.ixrara.clubcard.feature.registration.data.entity.RegistrationStep
import com.ixrara.clubcard.feature.registration.model.RegistrationRepository
import com.ixrara.clubcard.lifecycle.AppLifecycleListener
import com.ixrara.clubcard.util.RequestHandler
import io.reactivex.Single
import io.reactivex.functions.Consumer
import sk.tesco.clubcard.R
import javax.inject.Inject

class ActivationPresenter @Inject constructor(
    private val subManager: RequestHandler,
    private val registrationManager: RegistrationRepository,
    private val appLifecycleListener: AppLifecycleListener
) : BasePresenter<ActivationView>() {

    override fun attachView(mvpView: ActivationView) {
        super.attachView(mvpView)
        // Re-check the registration state whenever the app comes back to the foreground.
        subManager.subscribe(appLifecycleListener.getEvents(), Consumer { event ->
            if (event == Lifecycle.Event.ON_START) {
                // Closes any open dialog first, so a stale check or completion dialog is not left
                // over the new result.
                mvpView.dismissDialogs()
                loadRegistrationSection()
            }
        })
    }

    override fun detachView() {
        super.detachView()
        // Cancels the lifecycle listener and any load or link still running.
        subManager.disposeAll()
    }

    fun loadRegistrationSection() {
        // Worked example: the step EMAIL_CONFIRMED makes checkMca supply the stage, and
        // toSingleDefault passes that stage through once saveCredentials completes. If any call in
        // the chain fails, onError shows the retry snackbar.
        val nextSectionSingle = registrationManager.getMetaData().flatMap { metaData ->
            registrationManager.resumeRegistration(metaData.email, metaData.password)
                .flatMap {
                    when (it) {
                        // NO_REGISTRATION, REGISTERED and PERSONAL_DATA_GIVEN map straight to a
                        // stage; the other two steps call the repository.
                        RegistrationStep.NO_REGISTRATION -> Single.just(RegistrationStage.CLUBCARD)
                        RegistrationStep.CLUBCARD_ADDED -> registrationManager.createRegistration(metaData.email)
                        RegistrationStep.EMAIL_CONFIRMED -> registrationManager.checkMca(
                            metaData.email,
                            metaData.password
                        )

                        RegistrationStep.REGISTERED -> Single.just(RegistrationStage.ACTIVATION)
                        RegistrationStep.PERSONAL_DATA_GIVEN -> Single.just(RegistrationStage.DONE)
                    }
                }.flatMap { stage ->
                    registrationManager.saveCredentials(metaData.email, metaData.password)
                        .toSingleDefault(stage)
                }
        }
        // The transformer shows the checking state on subscribe, and doOnEvent restores the idle
        // state on both success and error.
        subManager
            .subscribeSingle(
                nextSectionSingle,
                onSuccess = { nextSection ->
                    when (nextSection) {
                        RegistrationStage.ACTIVATION -> {
                            view?.showActivationCheckDialog()
                        }

                        RegistrationStage.CLUBCARD -> {
                            view?.openNextScreen()
                        }

                        RegistrationStage.PERSONAL_FULL, RegistrationStage.PERSONAL_SHORT -> {
                            view?.navigateToSection(nextSection)
                        }

                        RegistrationStage.DONE -> {
                            view?.showRegistrationComplete()
                        }
                    }
                },
                onError = {
                    view?.showRetryError(R.string.network_error_unexpected)
                },
                transformer = { single ->
                    single
                        .doOnSubscribe {
                            view?.showCheckingState()
                        }
                        .doOnEvent { _, _ ->
                            view?.showIdleState()
                        }
                }
            )
    }

    /**
     * A successful link triggers nothing here; only errors reach the view, split into the
     * no-credentials case and a generic failure message.
     */
    fun checkActivation() {
        subManager.subscribeCompletable(
            registrationManager.linkClubcard(),
            onEvent = { },
            onError = {
                when (it) {
                    is RegistrationNoCredentialsException -> {
                        view?.showNoCredentials()
                    }

                    else -> {
                        view?.showErrorMessage(R.string.fragment_activation_fail_message)
                    }
                }
            }
        )
    }
}
