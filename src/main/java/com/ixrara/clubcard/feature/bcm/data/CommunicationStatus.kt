/*
 * Active or inactive state of a communication, which Gson maps from lower-case JSON strings.
 */
package com.ixrara.clubcard.feature.bcm.data

import com.google.gson.annotations.SerializedName

enum class CommunicationStatus {
    @SerializedName("active")
    ACTIVE,

    @SerializedName("inactive")
    INACTIVE
}
