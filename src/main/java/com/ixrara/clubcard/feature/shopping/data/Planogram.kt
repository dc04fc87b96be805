/*
 * Gson model of one product placement: fixture, module, position and segment arrive as strings,
 * and isMain is a nullable flag, so absent keys stay null.
 */
package com.ixrara.clubcard.feature.shopping.data

import com.google.gson.annotations.SerializedName

data class Planogram(

    @field:SerializedName("fixture_number")
    val fixtureNumber: String?,

    @field:SerializedName("is_main")
    val isMain: Boolean?,

    @field:SerializedName("module")
    val module: String?,

    @field:SerializedName("position_number")
    val positionNumber: String?,

    @field:SerializedName("segment")
    val segment: String?
)
