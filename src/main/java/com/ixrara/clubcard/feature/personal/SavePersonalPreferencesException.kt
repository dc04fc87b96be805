/*
 * Wraps any failure of the profile update, keeping only its message.
 */
package com.ixrara.clubcard.feature.personal

class SavePersonalPreferencesException(s: String?) : RuntimeException(s)
