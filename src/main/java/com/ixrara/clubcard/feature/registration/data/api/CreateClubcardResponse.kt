/*
 * Response body whose clubcard_number maps to clubcardNumber, and stays null when the JSON omits
 * it.
 */
package com.ixrara.clubcard.feature.registration.data.api

import com.google.gson.annotations.SerializedName

data class CreateClubcardResponse (
    @SerializedName("clubcard_number") var clubcardNumber: String? = null
)
