/*
 * Response body holding a ClubcardRegistrationStatus parsed from status, null otherwise.
 */
package com.ixrara.clubcard.feature.registration.data.api

import com.google.gson.annotations.SerializedName

data class RegistrationClubcardStatusResponse (
    @SerializedName("status") var status: ClubcardRegistrationStatus? = null
)
