/*
 * Defines the calls the presenter makes to drive the PIN screen: the mode it reads, event logging,
 * routing on success, and the methods that switch hints, badges and the PIN and fingerprint
 * layouts.
 */
package com.ixrara.clubcard.feature.auth.pin

import android.os.Bundle
import androidx.annotation.StringRes
import app.base.ViewContract
import com.ixrara.clubcard.feature.auth.model.PinMode
import com.ixrara.clubcard.feature.auth.model.LoginMethod

interface PinView : ViewContract {
    val action: PinMode
    fun logPinEvent(event: String, params: Bundle? = null)
    /**
     * Passing null finishes without showing a toast.
     */
    fun finishWithSuccess(messageResId: Int? = null)
    fun showRetryDialog()
    fun showCreatePin()
    fun showChangePinBadge()
    fun showPinProfileSecured()
    fun showEnterHint()
    fun showConfirmHint()
    fun showPinNotMatching(@StringRes messageResId: Int)
    fun showReenterHint()
    fun showFingerprint()
    fun hideFingerprint()
    fun hideBiometric()
    fun showFingerprintPrompt()
    fun clearPinEntry()
    fun showVerification(verificationType: LoginMethod)
    fun showPinLayout()
    fun showFingerprintError(errorMessage: String)

}
