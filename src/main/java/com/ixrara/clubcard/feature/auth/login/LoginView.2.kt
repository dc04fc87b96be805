package com.ixrara.clubcard.feature.auth.login

import androidx.annotation.StringRes
import app.base.ViewContract
import io.reactivex.Observable

interface LoginView : ViewContract {

    fun navigateToHome()

    /**
     * Only the three string resources are required. Format arguments and button callbacks default
     * to null when omitted.
     */
    fun showErrorDialog(
        @StringRes titleResId: Int,
        @StringRes messageResId: Int,
        @StringRes buttonResId: Int,
        messageResArg: Int? = null,
        titleResArg: Int? = null,
        onPosButtonClick: (() -> Unit)? = null,
        onNegButtonClick: (() -> Unit)? = null
    )

    fun signIn(email: String, password: String)

    fun showMessageDialog(message: String?)

    fun setLoginEnabled(enabled: Boolean)

    fun getValidators(): List<Observable<Boolean>>

    fun hideLoading()

    fun openRegistration(email: String, password: String)

    fun setEmailEnabled(enabled: Boolean)

    fun showLoading()

    fun trackLoginAttempt(event: String)

    fun openEmailVerification(email: String)

    fun setEmail(email: String?)
}
