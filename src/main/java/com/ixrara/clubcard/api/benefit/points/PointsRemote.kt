/*
 * Gson-mapped points summary response, copied into the stored PointsLocal row by
 * PointsLocal.fromRemote.
 */
package com.ixrara.clubcard.api.benefit.points

import com.google.gson.annotations.SerializedName

data class PointsRemote(
        @SerializedName("pointsMessage")
        var pointsMessage: String,
        @SerializedName("points")
        var points: String,
        @SerializedName("periodList")
        var periodList: List<Period>
)
