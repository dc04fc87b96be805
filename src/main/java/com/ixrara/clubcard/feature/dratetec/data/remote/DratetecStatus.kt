/*
 * Maps the JSON status strings active and inactive to enum constants.
 */
package com.ixrara.clubcard.feature.dratetec.data.remote

import com.google.gson.annotations.SerializedName

enum class DratetecStatus {
    @SerializedName("active") ACTIVE,
    @SerializedName("inactive") INACTIVE,
}
