/*
 * Request body that Gson writes as email and password keys, even though both fields are private.
 */
package com.ixrara.clubcard.feature.registration.data.api

import com.google.gson.annotations.SerializedName

data class CheckMcaRequest(
    @SerializedName("email") private val email: String,
    @SerializedName("password") private val password: String
)
