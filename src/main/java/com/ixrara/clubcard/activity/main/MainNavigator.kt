/*
 * Declares the navigation targets that callers can ask the main screen to open: tabs, lists,
 * message, communication and statement details, and URLs.
 */
package com.ixrara.clubcard.activity.main

interface MainNavigator {

    fun showVouchers()
    fun showMessageDetail(messageId: Int)
    fun showMessages()
    fun showCampaigns()
    fun selectCommunicationsTab()
    fun selectPromotionsTab()
    fun showLeaflets()
    fun selectHomeTab()
    fun showUrl(url: String)
    fun showCoupons()
    fun showCommunicationDetail(entryId: Int)
    fun showStatementPoints(statementId: Int?, updateTabOnly: Boolean)
}
