/*
 * The three states derived by AuthManager.loginState, with helpers that treat only LOGGED_IN as
 * logged in.
 */
package com.ixrara.clubcard.feature.auth

enum class LoginState {
    LOGGED_IN, PARTIALLY_LOGGED_IN, LOGGED_OUT;

    fun isUserLoggedIn(): Boolean = this == LOGGED_IN

    companion object {
        fun allStates(): Array<LoginState> = values()

        fun loggedInStates(): Array<LoginState> = arrayOf(LOGGED_IN)

    }
}
