/*
 * Unchecked marker exception; no message or cause is set on construction.
 */
package com.ixrara.clubcard.feature.auth

@Suppress("SwallowedException")

class LoginUserBannedMca : RuntimeException()
