/*
 * Builds a Gson request body in which approve defaults to true and competitionApproval defaults to
 * null.
 */
package com.ixrara.clubcard.feature.dratetec.data.remote

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DratetecJoinRequest(
    @SerializedName("competition_approval")
    val competitionApproval: Boolean? = null,
    @SerializedName("approve")
    val approve: Boolean = true
)
