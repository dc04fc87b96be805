/*
 * Tells where a phone call starts; callNumber picks its tracking event from it.
 */
package app.util

enum class CallOrigin {
    SUPPORT,
    LOGIN,
    REGISTRATION,
    UNDEFINED
}
