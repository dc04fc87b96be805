/*
 * Contract the login presenter uses to drive the Clubcard login screen: validation input, button
 * and loading state, error dialogs and the end of login.
 */
package com.ixrara.clubcard.feature.registration

import app.base.LoadState
import app.base.ViewContract
import io.reactivex.Observable

interface RegistrationLoginView : ViewContract {

    fun getValidationRules(): List<Observable<Boolean>>

    fun setContinueEnabled(enabled: Boolean)

    fun renderViewState(viewState: LoadState)

    fun showErrorMessage(message: String?)

    /**
     * The defaults let callers pass just four resources for a popup with a single button and no
     * actions.
     */
    fun showErrorPopup(
        icon: Int,
        title: Int,
        message: Int,
        positiveButtonText: Int,
        buttonTextNegative: Int? = null,
        onPositiveClick: (() -> Unit)? = null,
        onNegativeClick: (() -> Unit)? = null
    )

    fun onLoginFinished(event: String)

    fun trackLoginAttempt(event: String)
}
