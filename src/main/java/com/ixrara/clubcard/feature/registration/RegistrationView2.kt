/*
 * Lets RegistrationPresenter2 open the creation screen with optional prefilled data.
 */
package com.ixrara.clubcard.feature.registration

import app.base.ViewContract

interface RegistrationView2 : ViewContract {
    fun goToRegistrationCreationFragment(hasMetaData: Boolean = false, email: String? = null, password: String? = null)
}
