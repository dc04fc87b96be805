/*
 * Marker RuntimeException: callers can only tell it apart by its class.
 */
package com.ixrara.clubcard.feature.auth

@Suppress("SwallowedException")

class LoginIghsNotRegisteredException : RuntimeException()
