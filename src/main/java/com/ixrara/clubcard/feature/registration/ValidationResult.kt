/*
 * Mutable pair of email and password validity flags; the whole form counts as valid only when both
 * are true.
 */
package com.ixrara.clubcard.feature.registration

data class ValidationResult(
        private var emailValid: Boolean = false,
        private var passValid: Boolean = false
) {

    fun setEmailValid(emailValid: Boolean) {
        this.emailValid = emailValid
    }

    fun setPassValid(passValid: Boolean) {
        this.passValid = passValid
    }

    fun isPassValid() = passValid

    fun isValid() = emailValid && passValid
}
