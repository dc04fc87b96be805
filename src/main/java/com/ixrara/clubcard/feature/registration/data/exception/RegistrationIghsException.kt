/*
 * Unchecked exception holding an optional message and no other data.
 */
package com.ixrara.clubcard.feature.registration.data.exception

class RegistrationIghsException(
    message: String?
) : RuntimeException(message)
