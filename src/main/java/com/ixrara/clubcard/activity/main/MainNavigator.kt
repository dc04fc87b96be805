package com.ixrara.clubcard.activity.main

/**
 * Several methods repeat MainView ones with the same signatures.
 */
interface MainNavigator {

    fun showVouchers()
    fun showMessageDetail(messageId: Int)
    fun showMessages()
    fun showCampaigns()
    fun showCommunicationsTab()
    fun showPromotionsTab()
    fun showLeaflets()
    fun showHomeTab()
    fun showUrl(url: String)
    fun showCoupons()
    fun showCommunicationDetail(entryId: Int)
    fun showStatementPoints(statementId: Int?, updateTabOnly: Boolean)
}
