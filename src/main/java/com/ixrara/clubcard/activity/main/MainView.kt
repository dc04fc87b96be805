package com.ixrara.clubcard.activity.main

import android.os.Bundle
import androidx.annotation.StringRes
import app.base.ViewContract
import com.ixrara.clubcard.util.Language

/**
 * Commands the main screen accepts; every method returns nothing, so the caller learns no result
 * from the view.
 */
interface MainView : ViewContract {

    fun hideProgress()
    fun showEmptyState()
    fun showLabel(resId: Int)
    fun hideLabel()
    fun showSnackbar(resId: Int)
    fun showLoginScreen()
    fun showTabs(tabs: List<MainTab>)
    fun selectTab(tab: MainTab)
    fun showErrorMessage(errorCode: Language)
    fun clearBackStack2()
    fun showNoNetwork()
    fun showTitle(name: String)
    fun showSearch()
    fun hideSearch()
    fun refreshMenu()
    fun showUpgradePrompt()
    fun showRateDialog()
    fun navigateBack()
    fun navigateToRoot()
    fun showPushPrompt()
    fun addTab(tab: MainTab)
    /**
     * Called without an argument, this updates the bottom navigation for HOME.
     */
    fun updateBottomNavigation(tab: MainTab? = MainTab.HOME)
    fun showDialog(title: String, message: String, buttonText: String)
    fun hideSplash()
    fun refresh()
    /**
     * By default no bundle is passed and the tab's fragment is shown without a refresh.
     */
    fun showDestination(tab: MainTab, bundle: Bundle? = null, fromTabSwitch: Boolean = false)
    fun reset()
    fun clearNotifications()
    fun showProgress()
    fun showOffers()
    fun showTwoButtonDialog(
        @StringRes titleRes: Int,
        @StringRes contentRes: Int,
        @StringRes confirmButtonRes: Int,
        @StringRes cancelButtonRes: Int
    )
    fun showBadge(badgeCountIfPositive: Int)
    /**
     * Unlike showBadge, this accepts a null count and also takes the login state.
     */
    fun updateBadge(badgeCountIfPositive: Int?, isLoggedIn: Boolean)
    fun showSignIn()
    fun showOnboarding()
    fun showHelp()
    fun clearBadges()
    fun showMainView()
}
