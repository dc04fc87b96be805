/*
 * Defines the calls the presenter makes on the activation screen: error dialogs, confirm
 * enablement, validator streams, the birth date text and the load state.
 */
package com.ixrara.clubcard.feature.auth.activation

import app.base.LoadState
import app.base.ViewContract
import io.reactivex.Observable

interface LoginActivationView : ViewContract {

    fun showWrongCredentialsError()
    fun setConfirmButtonEnabled(enabled: Boolean)
    fun getValidators(): List<Observable<Boolean>>
    fun showBirthDate(formattedDate: String)
    fun setViewState(viewState: LoadState)
    fun showError(message: String?)
}
