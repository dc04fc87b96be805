/*
 * Contract through which the presenter reads the registration screen's input streams and pushes
 * enablement, load state, errors and navigation back to it. The fragment implements it.
 */
package com.ixrara.clubcard.feature.registration

import app.base.LoadState
import app.base.ViewContract
import com.ixrara.clubcard.feature.registration.data.entity.RegistrationStage
import io.reactivex.Observable

interface ClubcardRegistrationView : ViewContract {

    fun getClubcardNumberChanges(): Observable<CharSequence>

    fun getValidationObservables(): List<Observable<Boolean>>

    fun navigateToForm(type: RegistrationStage)

    fun showError(messageRes: Int)

    fun setCreateButtonEnabled(isEnabled: Boolean)

    fun setContinueButtonEnabled(isEnabled: Boolean)

    fun showViewState(viewState: LoadState)
}
