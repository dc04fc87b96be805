/*
 * RuntimeException subclass with no state; callers catch it by type to react.
 */
package com.ixrara.clubcard.feature.auth

@Suppress("SwallowedException")
class LoginUserLeftMca : RuntimeException()
