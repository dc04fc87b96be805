/*
 * Eligibility kind of a communication, which Gson maps from lower-case JSON strings.
 */
package com.ixrara.clubcard.feature.bcm.data

import com.google.gson.annotations.SerializedName

enum class CommunicationKind {
    @SerializedName("eligible")
    ELIGIBLE,

    @SerializedName("noneligible")
    NON_ELIGIBLE,

    @SerializedName("bonus")
    BONUS
}
