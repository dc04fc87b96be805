/*
 * Lists what ActivationPresenter can ask the activation screen to do: switch progress states, show
 * or dismiss dialogs, show error snackbars and move to another registration screen.
 */
package com.ixrara.clubcard.feature.registration

import app.base.ViewContract
import com.ixrara.clubcard.feature.registration.data.entity.RegistrationStage

interface ActivationView : ViewContract {
    fun showCheckingState()
    fun showIdleState()
    fun navigateToSection(type: RegistrationStage)
    fun showRetryError(messageResId: Int)
    fun openNextScreen()
    fun showRegistrationComplete()
    fun dismissDialogs()
    fun showActivationCheckDialog()
    fun showNoCredentials()
    fun showErrorMessage(messageResId: Int)
}
