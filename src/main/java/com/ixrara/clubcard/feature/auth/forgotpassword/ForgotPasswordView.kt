package com.ixrara.clubcard.feature.auth.forgotpassword

import app.base.ViewContract
import io.reactivex.Observable

/**
 * View used to display the form for resetting password.
 */
interface ForgotPasswordView : ViewContract {
    /**
     * Something went wrong and password couldn't be reset.
     */
    fun showResetError()

    /**
     * Shows loading spinner and hides button.
     */
    fun showLoading()

    /**
     * Called after successful password reset.
     */
    fun showPasswordChanged()

    /**
     * Hides loading spinner and shows button.
     */
    fun hideLoading()

    /**
     * Enables and disables submit button.
     */
    fun setConfirmEnabled(enabled: Boolean)

    /**
     * Returns list of Observables for Combined Validator to check against for form validity.
     */
    fun getValidations(): List<Observable<Boolean>>
}
