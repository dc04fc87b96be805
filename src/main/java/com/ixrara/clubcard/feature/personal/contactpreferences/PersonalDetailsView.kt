/*
 * Declares the callbacks the presenter uses for progress, edit state, the save button, rendering
 * the profile and reporting errors. In showProfile the barcode comes from settings, and
 * typeOfEmployeeCardText receives the first employee discount's barcode; either may be null.
 */
package com.ixrara.clubcard.feature.personal.contactpreferences

import androidx.annotation.StringRes
import app.base.ViewContract
import com.ixrara.clubcard.feature.personal.preferences.ErrorState
import com.ixrara.clubcard.feature.personal.preferences.FormState
import com.ixrara.clubcard.feature.personal.preferences.Profile

interface PersonalDetailsView :
    ViewContract {
    fun clearFocus()

    fun setSaveEnabled(saveEnabled: Boolean)

    fun showProgress()

    fun hideProgress()

    fun showSaveSuccess()

    fun showProfile(
        profile: Profile,
        barcode: String?,
        typeOfEmployeeCardText: String?,
    )

    fun showEditState(state: FormState)

    fun showErrorDialog(error: ErrorState)

    fun showErrorMessage(
        @StringRes messageRes: Int,
    )
}
