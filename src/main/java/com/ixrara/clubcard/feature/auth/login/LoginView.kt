/*
 * Declares the callbacks LoginPresenter uses to drive the clubcard login screen: tracking,
 * loading, enabling login, showing errors and routing to registration screens. It also declares
 * getValidators, which supplies the streams the presenter combines. In showErrorDialog the title,
 * negative button and actions default to null.
 */
package com.ixrara.clubcard.feature.auth.login

import androidx.annotation.StringRes
import app.base.ViewContract
import io.reactivex.Observable

/**
 * Contains methods related to login view.
 */
interface LoginView : ViewContract {
    fun trackLoginEvent(event: String)
    fun handleOlderRegistration(username: String, password: String, clubcardNumber: String)
    fun getValidators(): MutableList<Observable<Boolean>>
    fun showErrorMessage(errorMessage: String?)
    fun showSnackbar(@StringRes resId: Int)
    fun showErrorDialog(
        iconId: Int,
        messageResId: Int,
        positiveTextResId: Int,
        titleResId: Int? = null,
        negativeTextResId: Int? = null,
        positiveAction: (() -> Unit)? = null,
        negativeAction: (() -> Unit)? = null
    )

    fun hideLoading()
    fun setLoginEnabled(isValid: Boolean)
    fun showLoading()
    fun onLoginSuccess()
    fun onUnfinishedRegistration()
}
