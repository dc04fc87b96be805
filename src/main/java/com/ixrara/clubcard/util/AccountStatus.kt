/*
 * Maps account-state message strings to a fixed set of statuses in both directions. Each entry
 * carries its message, and fromMessage turns a stored or server-sent message back into an entry,
 * which is how AccountStatusStore rebuilds a status from saved settings.
 */
package com.ixrara.clubcard.util

enum class AccountStatus(val message: String) {
    CLUBCARD_DOES_NOT_MATCH(
        message = "clubcard_does_not_match"
    ),
    INCORRECT_LOGIN(
        message = "incorrect_login"
    ),
    BLOCKED(
        message = "blocked_account"
    ),
    BANNED_MCA(
        message = "Customer Has been Banned in MCA"
    ),
    LEFT_SCHEME(
        message = "Customer Has Left MCA"
    ),
    LOCKED(
        message = "locked_account"
    ),
    OLDER_REGISTRATION(
        message = "older_registration"
    ),
    UNFINISHED_REGISTRATION(
        message = "unfinished_registration"
    ),
    HEALTHY(
        message = ""
    );

    fun isEqual(message: String) = this.message == message

    companion object {
        /**
         * Messages must match exactly, including case. A null message or any unknown text falls
         * back to HEALTHY, so an unrecognised server status reads as a healthy account.
         */
        fun fromMessage(message: String?) = when (message) {
            CLUBCARD_DOES_NOT_MATCH.message -> CLUBCARD_DOES_NOT_MATCH
            INCORRECT_LOGIN.message -> INCORRECT_LOGIN
            BLOCKED.message -> BLOCKED
            BANNED_MCA.message -> BANNED_MCA
            LEFT_SCHEME.message -> LEFT_SCHEME
            LOCKED.message -> LOCKED
            OLDER_REGISTRATION.message -> OLDER_REGISTRATION
            UNFINISHED_REGISTRATION.message -> UNFINISHED_REGISTRATION
            else -> HEALTHY
        }
    }
}
