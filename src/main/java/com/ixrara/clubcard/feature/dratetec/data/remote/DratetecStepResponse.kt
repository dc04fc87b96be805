/*
 * Gson model of one step: an integer id and an optional BigDecimal value that stays null when the
 * JSON omits it.
 */
package com.ixrara.clubcard.feature.dratetec.data.remote

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class DratetecStepResponse(
    @SerializedName("id")
    val id: Int,
    @SerializedName("value")
    val value: BigDecimal?
)
