/*
 * Body carrying an email and a clubcard number; the number is serialized under the key number.
 */
package com.ixrara.clubcard.feature.registration.data.api

import com.google.gson.annotations.SerializedName

data class SubmitClubcardDataRequest(
    @SerializedName("email") private val email: String,
    @SerializedName("number") private val clubcardNumber: String
)
