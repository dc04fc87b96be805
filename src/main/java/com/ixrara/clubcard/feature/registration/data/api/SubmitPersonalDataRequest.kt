/*
 * Gson request body for submitting a member's personal data. Each private field is written under
 * its snake_case key. fromProfile builds it from locally held personal data, and updateFrom then
 * overwrites the clubcard number and email from registration metadata. Calling them in that order
 * makes the metadata values replace those copied from the profile.
 */
package com.ixrara.clubcard.feature.registration.data.api

import app.util.nullIfEmpty
import com.google.gson.annotations.SerializedName
import com.ixrara.clubcard.feature.registration.data.entity.RegistrationMetaData
import com.ixrara.clubcard.feature.registration.data.entity.RegistrationPersonalData

data class SubmitPersonalDataRequest(
    @SerializedName("birthdate") private val birthdate: String? = null,
    @SerializedName("city") private val city: String? = null,
    @SerializedName("clubcard_number") private var clubcardNumber: String? = null,
    @SerializedName("email") private var email: String? = null,
    @SerializedName("first_name") private val firstName: String? = null,
    @SerializedName("gender") private val gender: String? = null,
    @SerializedName("last_name") private val lastName: String? = null,
    @SerializedName("marketing_consent") private val marketingConsent: Boolean? = false,
    @SerializedName("phone") private val phone: String? = null,
    @SerializedName("province") private val province: String? = null,
    @SerializedName("street") private val street: String? = null,
    @SerializedName("street_number") private val streetNumber: String? = null,
    @SerializedName("zipcode") private val zipcode: String? = null
) {
    /**
     * Mutates this instance and returns it rather than a copy, so it can be chained straight after
     * fromProfile. Because this is a data class, equals and hashCode of the object change after
     * the call.
     */
    fun updateFrom(data: RegistrationMetaData): SubmitPersonalDataRequest {
        clubcardNumber = data.clubcardNumber
        email = data.email
        return this
    }

    companion object Factory {
        /**
         * City, gender, phone, street and street number go through nullIfEmpty. Birthdate, names,
         * zipcode, consent, email and clubcard number are copied across unchanged.
         */
        fun fromProfile(local: RegistrationPersonalData) = SubmitPersonalDataRequest(
            birthdate = local.birthdate,
            city = nullIfEmpty(local.city),
            clubcardNumber = local.clubcardNumber,
            email = local.email,
            firstName = local.firstName,
            gender = nullIfEmpty(local.gender),
            lastName = local.lastName,
            marketingConsent = local.marketingConsent,
            phone = nullIfEmpty(local.phone),
            street = nullIfEmpty(local.street),
            streetNumber = nullIfEmpty(local.streetNumber),
            zipcode = local.zipcode
        )
    }
}
