/*
 * Wraps a phone number string as a list item for diffing.
 */
package app.store.picker.diff

data class PhoneNumber(val numberValue: String)
