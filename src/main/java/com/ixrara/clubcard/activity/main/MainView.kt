/*
 * The main screen's view implements this contract so a presenter can drive it. The contract covers
 * tab selection, destination display, dots on tabs, and dialogs for login failure, blocked
 * accounts, updates and two-button prompts. It also covers the routes into login, activation,
 * registration and welcome screens. Several methods share names and signatures with MainNavigator,
 * but this interface does not extend it.
 */
package com.ixrara.clubcard.activity.main

import android.os.Bundle
import androidx.annotation.StringRes
import app.base.ViewContract
import com.ixrara.clubcard.util.Language

interface MainView : ViewContract {

    fun showForceUpdate()
    fun requestReview()
    fun showMessageDetail(messageId: Int)
    fun showMessages()
    fun showLoginFailedDialog(resId: Int)
    fun showLoginScreen()
    /**
     * Takes a list, so several tabs' fragments can be dropped in one call.
     */
    fun removeTabFragments(tabs: List<MainTab>)
    fun showTabDot(tab: MainTab)
    fun applyLanguage(language: Language)
    fun clearBackStack2()
    fun showCouponList()
    fun openWebsite(website: String)
    fun showCampaigns()
    fun selectCommunicationsTab()
    fun showVoucherList()
    fun updateWidget()
    fun showUnfinishedRegistration()
    fun showWelcomeScreen()
    fun startRegistration()
    fun showLockedAccount()
    fun clearTabDot(tab: MainTab)
    /**
     * With no argument HOME is passed, and an explicit null is also accepted.
     */
    fun updateBottomNavigation(tab: MainTab? = MainTab.HOME)
    /**
     * Receives the credentials and card number as plain strings.
     */
    fun showLoginActivation(userName: String, password: String, clubCardNumber: String)
    fun showDisconnected()
    fun selectPromotionsTab()
    /**
     * By default no bundle is passed and the tab's fragment is shown without a refresh.
     */
    fun showDestination(tab: MainTab, bundle: Bundle? = null, fromTabSwitch: Boolean = false)
    fun showLeaflets()
    fun showConnected()
    fun selectHomeTab()
    fun showCampaignTutorial()
    /**
     * Each argument is a string resource id for the title, body and two button labels.
     */
    fun showTwoButtonDialog(
        @StringRes titleRes: Int,
        @StringRes contentRes: Int,
        @StringRes confirmButtonRes: Int,
        @StringRes cancelButtonRes: Int
    )
    fun showCommunicationDetail(entryId: Int)
    /**
     * Unlike showCommunicationDetail, this accepts a null id and also takes updateTabOnly.
     */
    fun showStatementPoints(statementId: Int?, updateTabOnly: Boolean)
    fun showBlockedAccountDialog()
    fun clearAnalyticsClubcard()
    fun showUpdateDialog()
    fun clearTabDots()
    fun showMainView()
}
