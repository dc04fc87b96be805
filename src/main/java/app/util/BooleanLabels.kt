/*
 * Turn a Boolean into the text labels attached to analytics events.
 */
package app.util

fun enabledOrDisabled(value: Boolean) = if (value) "enabled" else "disabled"

fun yesOrNo(value: Boolean) = if (value) "yes" else "no"
