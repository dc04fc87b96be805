/*
 * Message-less runtime exception, recognisable by its type rather than its text.
 */
package com.ixrara.clubcard.feature.registration.data.exception

class RegistrationCheckException(

) : RuntimeException()
