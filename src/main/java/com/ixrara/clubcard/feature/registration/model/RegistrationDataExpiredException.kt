package com.ixrara.clubcard.feature.registration.model

/**
 * Thrown when stored registration data has expired.
 */
class RegistrationDataExpiredException(message: String): IllegalStateException() {

    private val text = message

    /**
     * The superclass is built without a message, so this override supplies it.
     */
    override val message: String?
        get() = text
}
