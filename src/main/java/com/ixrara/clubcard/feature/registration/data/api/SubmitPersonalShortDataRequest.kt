/*
 * Gson request body with required last name and birthdate. updateFrom overwrites the optional
 * email and clubcard number in place from registration metadata and returns the same instance.
 */
package com.ixrara.clubcard.feature.registration.data.api

import com.google.gson.annotations.SerializedName
import com.ixrara.clubcard.feature.registration.data.entity.RegistrationMetaData

data class SubmitPersonalShortDataRequest(
    @SerializedName("last_name") private val lastName: String,
    @SerializedName("birthdate") private val birthDate: String,
    @SerializedName("email") private var email: String? = null,
    @SerializedName("clubcard_number") private var clubcard: String? = null
) {
    fun updateFrom(data: RegistrationMetaData): SubmitPersonalShortDataRequest {
        clubcard = data.clubcardNumber
        email = data.email
        return this
    }
}
