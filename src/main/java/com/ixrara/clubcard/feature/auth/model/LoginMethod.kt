/*
 * Two login choices: PIN entry or a biometric check.
 */
package com.ixrara.clubcard.feature.auth.model

enum class LoginMethod {
    PIN,
    BIOMETRIC
}
