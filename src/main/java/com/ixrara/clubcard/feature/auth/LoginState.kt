package com.ixrara.clubcard.feature.auth

enum class LoginState {
    LOGGED_IN, PARTIALLY_LOGGED_IN, LOGGED_OUT;

    fun isUserLoggedIn(): Boolean = this == LOGGED_IN

    companion object {
        val allValues: Array<LoginState>
            get() = values()

        val loggedInValues: Array<LoginState>
            get() = arrayOf(LOGGED_IN)

    }
}
