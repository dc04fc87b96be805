/*
 * Request body naming a contact method and an email; method defaults to "email" only when the
 * argument is omitted.
 */
package com.ixrara.clubcard.api.login.consent

import com.google.gson.annotations.SerializedName
import com.ixrara.clubcard.feature.personal.preferences.PreferencesRemote

class ContactRequest(
        @SerializedName("method")
        private val contactMethod: String? = "email",

        @SerializedName("email")
        private val email: String? = null
) {
    companion object {
        /**
         * An explicit null method stays null rather than taking the default; the email comes from
         * the preferences.
         */
        fun fromPreferences(method: String?, preferences: PreferencesRemote): ContactRequest {
            return ContactRequest(method, preferences.email)
        }
    }
}
