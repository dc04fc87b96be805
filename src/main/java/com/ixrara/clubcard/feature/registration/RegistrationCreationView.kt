/*
 * Declares what the registration presenter can ask of its screen. The screen hands out input as
 * observables: email validation results and password text changes. The presenter pushes results
 * back through the show and set methods: the register button or progress, password checks and
 * strength, errors and popups. The navigate methods move on to the next screen.
 */
package com.ixrara.clubcard.feature.registration

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.ixrara.clubcard.feature.registration.data.entity.CheckResult
import com.ixrara.clubcard.feature.registration.data.entity.RegistrationStage
import com.ixrara.clubcard.feature.registration.data.entity.StrengthResult
import app.base.ViewContract
import io.reactivex.Observable

interface RegistrationCreationView : ViewContract {

    fun setStrengthLabelColor(@ColorRes color: Int)

    fun showRegisterButton()
    fun showProgress()

    fun setRegisterEnabled(isEnabled: Boolean)
    fun getValidationObservables(): List<Observable<Boolean>>

    fun showErrorMessage(@StringRes messageId: Int)
    fun showPasswordValidations(validations: List<CheckResult>)
    fun getPasswordChanges(): Observable<CharSequence>
    fun isPasswordEmpty(): Boolean

    /**
     * Only the icon, title, message and positive label are required. A null negativeButtonRes or
     * null click lambda falls back to the defaults below.
     */
    fun showErrorPopup(
        @DrawableRes iconRes: Int,
        @StringRes titleRes: Int,
        @StringRes messageRes: Int,
        @StringRes positiveButtonText: Int,
        @StringRes negativeButtonRes: Int? = null,
        onPositiveClick: (() -> Unit)? = null,
        onNegativeClick: (() -> Unit)? = null
    )

    fun showStrength(strengthResult: StrengthResult)
    fun navigateToSuccess()
    fun showReadyDialog()
    fun navigateToCredentials(email: String, password: String)
    fun navigateToWelcome()
    fun navigateToDefaultScreen()
    fun navigateToEmailVerification(email: String)
    fun navigateToClubcardForm(type: RegistrationStage)
}
