/*
 * Plain unchecked exception; it carries no message, cause or extra fields.
 */
package com.ixrara.clubcard.feature.auth

@Suppress("SwallowedException")
class LoginIghsException : RuntimeException()
