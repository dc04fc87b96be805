package com.ixrara.clubcard.activity.main

/**
 * Several methods repeat MainView ones with the same signatures.
 */
interface MainNavigator {

    fun showSettings()
    fun showLabel(resId: Int)
    fun hideLabel()
    fun showSearch()
    fun hideSearch()
    fun refresh()
    fun reset()
    fun showProgress()
    fun showUrl(url: String)
    fun openStore()
    fun showBadge(badgeCountIfPositive: Int)
    fun updateBadge(badgeCountIfPositive: Int?, isLoggedIn: Boolean)
}
