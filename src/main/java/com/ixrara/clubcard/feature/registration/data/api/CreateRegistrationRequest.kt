/*
 * Request body serializing the given email and password under those JSON keys.
 */
package com.ixrara.clubcard.feature.registration.data.api

import com.google.gson.annotations.SerializedName

data class CreateRegistrationRequest(
    @SerializedName("email") private val email: String,
    @SerializedName("password") private val password: String
)
