/*
 * Drives a PIN screen in one of three modes taken from the view's action: creating a PIN,
 * verifying it, or changing it. A stage field (SETTING, CONFIRMING, VERIFYING) decides what each
 * entered PIN means, and firstPin holds an entry until the next one confirms it. initAuthFlow must
 * run first to set the starting stage and login method; onPinEntered then routes each entry to the
 * handler for the current mode. Fingerprint unlock goes through RxReprint, and its subscriptions
 * are collected in the request handler and disposed in detachView. The PIN and the fingerprint
 * opt-in live in SettingsStore.
 */
package com.ixrara.clubcard.feature.auth.pin

import android.os.Bundle
import app.base.BasePresenter
import com.github.ajalt.reprint.core.AuthenticationResult
import com.github.ajalt.reprint.core.Reprint
import com.github.ajalt.reprint.rxjava.RxReprint
import com.ixrara.clubcard.database.SettingsStore
import com.ixrara.clubcard.feature.auth.AuthManager
import com.ixrara.clubcard.feature.auth.model.LoginMethod
import com.ixrara.clubcard.feature.auth.model.PinMode
import com.ixrara.clubcard.feature.auth.model.PinStage
import com.ixrara.clubcard.util.RequestHandler
import sk.tesco.clubcard.R
import timber.log.Timber
import javax.inject.Inject

class PinPresenter @Inject constructor(
    private val subManager: RequestHandler,
    private val authManager: AuthManager,
    private val sharedPrefsServices: SettingsStore,
) : BasePresenter<PinView>() {

    /**
     * Starts at SETTING, which suits PIN_SET; initAuthFlow moves verify and change modes to
     * VERIFYING.
     */
    private var pinState = PinStage.SETTING
    /**
     * Null until a SETTING entry arrives; it is kept across calls so the following entry can be
     * compared against it.
     */
    private var firstPin: String? = null
    private var authMethod = LoginMethod.PIN
    /**
     * Starts at 1 and is raised by onPinIncorrect on each mismatch during setup or verification.
     */
    private var attempts: Int = 1

    /**
     * Stores the fingerprint opt-in that isQuickUnlockAvailable and initAuthFlow read later.
     */
    fun setBiometricEnabled(enableState: Boolean) {
        sharedPrefsServices.fingerprintId = enableState
    }

    /**
     * Shows the fingerprint option and starts a scan at once, but only when quick unlock is
     * available; otherwise it hides the option.
     */
    fun onBiometricCheck() {
        view?.run {
            if (isQuickUnlockAvailable())
                showFingerprint().also {
                    startBiometricAuth()
                }
            else
                hideFingerprint()
        }
    }

    fun switchToBiometric() {
        authMethod = LoginMethod.BIOMETRIC
        startBiometricAuth()
        view?.showVerification(authMethod)
    }

    fun switchToPin() {
        authMethod = LoginMethod.PIN
        view?.showVerification(authMethod)
    }

    /**
     * Disposing after detach stops a pending fingerprint scan from calling back into a view that
     * is gone.
     */
    override fun detachView() {
        super.detachView()
        subManager.disposeAll()
    }

    /**
     * All five conditions must hold: verify mode, a stored PIN, the opt-in, sensor hardware and at
     * least one enrolled fingerprint.
     */
    private fun isQuickUnlockAvailable(): Boolean =
        view?.action == PinMode.PIN_VERIFY &&
                sharedPrefsServices.hasPincode() &&
                sharedPrefsServices.fingerprintId &&
                Reprint.isHardwarePresent() &&
                Reprint.hasFingerprintRegistered()

    fun initAuthFlow() {
        view?.let { view ->
            when (view.action) {
                PinMode.PIN_SET -> {
                    pinState = PinStage.SETTING
                    view.showPinLayout()
                    // Devices without a sensor don't get the biometric option while a PIN is being
                    // created.
                    if (!Reprint.isHardwarePresent()) view.hideBiometric()
                }

                PinMode.PIN_VERIFY, PinMode.PIN_CHANGE -> {
                    // With no stored PIN there is nothing to check, so the retry dialog is shown
                    // and the return also skips the badge step below.
                    if (sharedPrefsServices.pincode.isNullOrEmpty()) {
                        view.showRetryDialog()
                        return
                    } else {
                        // Verify mode starts a scan immediately when the opt-in and hardware are
                        // present, without checking enrolment; change mode always asks for the old
                        // PIN.
                        authMethod = if (view.action != PinMode.PIN_CHANGE) {
                            if (sharedPrefsServices.fingerprintId &&
                                Reprint.isHardwarePresent()
                            ) {
                                startBiometricAuth()
                                LoginMethod.BIOMETRIC
                            } else {
                                LoginMethod.PIN
                            }
                        } else {
                            this.view?.hideFingerprint()
                            LoginMethod.PIN
                        }
                        pinState = PinStage.VERIFYING
                        view.showVerification(authMethod)
                    }
                }

                else -> Unit
            }

            // Runs after the stage setup for every mode that has a stored PIN, or for PIN_SET, and
            // picks the header or badge shown.
            when (view.action) {
                PinMode.PIN_SET -> this.view?.showCreatePin()
                PinMode.PIN_VERIFY -> this.view?.showPinProfileSecured()
                PinMode.PIN_CHANGE -> this.view?.showChangePinBadge()
            }
        }
    }

    /**
     * A missing view or an unlisted action ignores the entry.
     */
    fun onPinEntered(pinCode: String) {
        when (view?.action) {
            PinMode.PIN_SET -> handlePinSetup(pinCode)
            PinMode.PIN_VERIFY -> handlePinVerify(pinCode)
            PinMode.PIN_CHANGE -> handleChangePin(pinCode)
            else -> Unit
        }
    }

    /**
     * Change runs VERIFYING, then SETTING, then CONFIRMING. For example, with 1234 stored,
     * entering 1234, then 5678 twice saves 5678.
     */
    private fun handleChangePin(pinCode: String) {
        when (pinState) {
            PinStage.VERIFYING -> {
                when (pinCode) {
                    sharedPrefsServices.pincode -> {
                        pinState = PinStage.SETTING
                        view?.clearPinEntry()
                        view?.showEnterHint()
                        view?.showPinLayout()
                    }
                    else -> {
                        view?.clearPinEntry()
                        // A wrong old PIN leaves the stage at VERIFYING and does not touch
                        // attempts.
                        view?.showPinNotMatching(R.string.pin_not_matching)
                    }
                }
            }
            PinStage.SETTING -> {
                firstPin = pinCode
                view?.clearPinEntry()
                pinState = PinStage.CONFIRMING
                view?.showReenterHint()
                view?.showConfirmHint()
            }
            PinStage.CONFIRMING -> {
                when (pinCode) {
                    firstPin -> {
                        sharedPrefsServices.setPincode(pinCode)
                        view?.finishWithSuccess(R.string.pin_success_changed)
                    }
                    else -> {
                        view?.clearPinEntry()
                        // The stage stays CONFIRMING and firstPin is kept, so retyping the first
                        // new PIN still succeeds.
                        view?.showPinNotMatching(R.string.pin_not_matching)
                    }
                }
            }
        }
    }

    private fun onPinIncorrect() {
        attempts++
        view?.apply {
            clearPinEntry()
            showPinNotMatching(R.string.pin_not_correct)
        }
    }

    /**
     * Setup takes two entries: the first is held in firstPin, and the second must equal it before
     * the PIN is saved.
     */
    private fun handlePinSetup(pinCode: String) {
        when (pinState) {
            PinStage.SETTING -> {
                firstPin = pinCode
                pinState = PinStage.CONFIRMING
                view?.run {
                    clearPinEntry()
                    showConfirmHint()
                    logPinEvent("more_pin_create")
                }
            }
            PinStage.CONFIRMING -> {
                when (pinCode) {
                    firstPin -> {
                        sharedPrefsServices.setPincode(pinCode)
                        view?.run {
                            finishWithSuccess()
                            logPinEvent("more_pin_validate")
                        }
                    }
                    else -> {
                        // The stage stays CONFIRMING, so the user retries the confirmation rather
                        // than starting over.
                        onPinIncorrect()
                    }
                }
            }
            // initAuthFlow never sets VERIFYING for PIN_SET, so reaching this stage throws.
            PinStage.VERIFYING -> throw IllegalStateException("Invalid state for PIN_SET action")
        }
    }

    /**
     * Verification compares directly with the stored PIN and ignores pinState.
     */
    private fun handlePinVerify(pinCode: String) {
        when (pinCode) {
            sharedPrefsServices.pincode -> {
                view?.run {
                    finishWithSuccess()
                    logPinEvent(
                        "more_pin_authorization",
                        Bundle().apply { putString("label", "pin") }
                    )
                }
            }
            else -> {
                onPinIncorrect()
            }
        }
    }

    /**
     * The prompt appears on subscribe. Success logs the biometric event and then finishes, both
     * failure statuses show the message, and any other status is only logged. Adding the
     * subscription to subManager lets detachView cancel it.
     */
    private fun startBiometricAuth() {
        RxReprint.authenticate()
            .doOnSubscribe {
                view?.showFingerprintPrompt()
            }
            .subscribe { result ->
                when (result.status) {
                    AuthenticationResult.Status.SUCCESS -> view?.run {
                        logPinEvent(
                            "more_pin_authorization",
                            Bundle().apply { putString("label", "biometric") }
                        )
                        finishWithSuccess()
                    }
                    AuthenticationResult.Status.NONFATAL_FAILURE, AuthenticationResult.Status.FATAL_FAILURE -> view?.showFingerprintError(
                        result.errorMessage.toString()
                    )
                    else -> Timber.e(Throwable("No information from fingerprint authentication"))
                }
            }.apply {
                subManager.add(this)
            }
    }
}
