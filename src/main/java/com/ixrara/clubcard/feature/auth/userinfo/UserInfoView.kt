/*
 * Calls the presenter makes on the fragment that shows the user info header.
 */
package com.ixrara.clubcard.feature.auth.userinfo

import app.base.ViewContract

interface UserInfoView : ViewContract {
    fun showUserName(name: String?)

    fun openPinVerification()

    fun openPersonalDetails()
}
