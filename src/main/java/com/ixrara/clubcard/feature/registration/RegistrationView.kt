/*
 * Callbacks the registration presenter uses to update the screen: submit state, date, loading,
 * errors, completion and login.
 */
package com.ixrara.clubcard.feature.registration

import app.base.ViewContract

interface RegistrationView : ViewContract {
    fun setSubmitEnabled(isEnabled: Boolean)
    fun showFormattedDate(formattedDate: String)
    fun onRegistrationComplete()
    fun showError(message: String?)
    fun showEmailInUseError()
    fun showLoading()
    fun hideLoading()
    fun onLoginSuccess()
}
