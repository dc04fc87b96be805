/*
 * Small presenter for the registration entry point. resetRegistration clears the repository's
 * database directly. subscribeMetaData fetches updated metadata but ignores both the result and
 * any error. checkCreationState asks whether metadata is stored and passes that answer to the
 * view.
 */
package com.ixrara.clubcard.feature.registration

import app.base.BasePresenter
import com.ixrara.clubcard.feature.registration.model.RegistrationRepository
import com.ixrara.clubcard.util.RequestHandler
import javax.inject.Inject

class RegistrationPresenter2 @Inject constructor(
    private val registrationManager: RegistrationRepository,
    private val subManager: RequestHandler
) : BasePresenter<RegistrationView2>() {

    fun resetRegistration() {
        registrationManager.clearDatabase()
    }

    fun subscribeMetaData() {
        subManager.subscribeSingle(
            single = registrationManager.getUpdatedMetaData(),
            onSuccess = { },
            onError = { },
        )
    }

    fun checkCreationState() {
        // The Boolean from hasMetaData goes unchanged to the view; email and password keep their
        // null defaults.
        subManager.subscribeSingle(
            single = registrationManager.hasMetaData(),
            onSuccess = { hasMetaData ->
                view?.goToRegistrationCreationFragment(hasMetaData = hasMetaData)
            },
        )
    }
}
