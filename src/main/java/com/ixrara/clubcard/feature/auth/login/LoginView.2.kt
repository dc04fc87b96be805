package com.ixrara.clubcard.feature.auth.login

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.base.ViewContract
import io.reactivex.Observable

interface LoginView2 : ViewContract {

    fun navigateToHome()

    /**
     * Only the icon, message and positive button are required. The title, the negative button and
     * the button callbacks default to null when omitted.
     */
    fun showErrorDialog(
        @DrawableRes iconRes: Int,
        @StringRes messageRes: Int,
        @StringRes positiveTextRes: Int,
        @StringRes titleRes: Int? = null,
        @StringRes negativeTextRes: Int? = null,
        onPositiveClick: (() -> Unit)? = null,
        onNegativeClick: (() -> Unit)? = null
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
