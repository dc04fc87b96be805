/*
 * Empty RuntimeException subclass whose class alone conveys the failure kind.
 */
package com.ixrara.clubcard.feature.auth

@Suppress("SwallowedException")
class LoginIghsWrongPasswordException : RuntimeException()
