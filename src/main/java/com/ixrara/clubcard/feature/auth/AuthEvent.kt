/*
 * Events that AuthManager publishes on eventSubject after logout, login or activation.
 */
package com.ixrara.clubcard.feature.auth

enum class AuthEvent {
    LOGOUT_SUCCESSFUL, LOGOUT_SILENT_SUCCESSFUL, AUTH_SUCCESSFUL, AUTH_PARTIAL
}
