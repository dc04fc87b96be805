/*
 * Unchecked exception with no message or cause, identified only by its type.
 */
package com.ixrara.clubcard.feature.auth

@Suppress("SwallowedException")
class LoginIghsBlocked : RuntimeException()
