/*
 * Contract the personal-data presenter drives: loading and finish-button state, per-field validity
 * streams, prefilling from stored data, error messages, birth-date text and navigation home.
 */
package com.ixrara.clubcard.feature.registration

import app.base.ViewContract
import com.ixrara.clubcard.feature.registration.data.entity.RegistrationPersonalData

interface PersonalDataView : ViewContract {

    fun showLoading()

    fun hideLoading()

    fun setFinishEnabled(enabled: Boolean)

    fun buildValidators(): List<io.reactivex.Observable<Boolean>>

    fun fillForm(data: RegistrationPersonalData)

    fun showError(messageResId: Int)

    fun setDateText(formattedDate: String)

    fun navigateToHome(destination: FinishScreenType)
}
