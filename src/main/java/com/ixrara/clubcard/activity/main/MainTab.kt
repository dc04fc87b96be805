/*
 * Links each bottom-navigation menu item id to a tab and to the login states in which that tab is
 * offered. CAMPAIGNS and COMMUNICATIONS are limited to logged-in states, and the other three tabs
 * are offered in all states.
 */
package com.ixrara.clubcard.activity.main

import androidx.annotation.IdRes
import com.ixrara.clubcard.feature.auth.LoginState
import sk.tesco.clubcard.R

enum class MainTab(@IdRes val menuItemId: Int, val availableInStates: Array<LoginState>) {

    HOME(
        R.id.nav_home,
        LoginState.allStates()
    ),
    PROMOTIONS(
        R.id.nav_promotion,
        LoginState.allStates()
    ),
    CAMPAIGNS(
        R.id.nav_campaign,
        LoginState.loggedInStates()
    ),
    COMMUNICATIONS(
        R.id.nav_statement,
        LoginState.loggedInStates()
    ),
    MORE(
        R.id.nav_more,
        LoginState.allStates()
    );

    companion object {

        /**
         * Does a linear scan over the five entries and returns null for an id that no tab uses, so
         * callers must handle a missing tab.
         */
        fun fromMenuItemId(@IdRes menuItemId: Int): MainTab? {
            for (value in values()) {
                if (value.menuItemId == menuItemId) {
                    return value
                }
            }

            return null
        }
    }
}
