/*
 * Enumerates the three places navigation can go next, including back.
 */
package com.ixrara.clubcard.feature.auth.model

enum class NavigationTarget {
    GO_TO_CLUBCARD, GO_TO_PREFERENCES, GO_BACK
}
