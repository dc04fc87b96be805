/*
 * Request body for login activation. Only surname is non-null, and surname and birthDate are
 * private, so they can only be set at construction.
 */
package com.ixrara.clubcard.api.login

import com.google.gson.annotations.SerializedName

data class LoginActivationRequest(
        @SerializedName("email")
        var email: String?,
        @SerializedName("password")
        var password: String?,
        @SerializedName("clubcard_number")
        var clubCard: String?,
        @SerializedName("last_name")
        private var surname: String,
        @SerializedName("birthdate")
        private var birthDate: String?
)
