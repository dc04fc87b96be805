/*
 * Screen callbacks PreferencesPresenter uses for sign-in/out prompts, menu visibility and unread
 * count.
 */
package app.more

import app.base.ViewContract

interface PreferencesView : ViewContract {

    fun showLogoutSuccess()

    fun showSignIn()
    fun showSignOut()

    fun showMenu(menuRes: Int)
    fun hideMenu()

    fun setUnreadCount(unreadCount: Int)
}
