/*
 * Gson model read from the eng key of ContentsGroups, mirroring Country field for field with the
 * same JSON keys.
 */
package com.ixrara.clubcard.feature.shopping.data

import com.google.gson.annotations.SerializedName

data class Eng(
        @SerializedName("coverInfo") val coverInfo: CoverInfo?,
        @SerializedName("description") val description: Description?,
        @SerializedName("health") val health: Health?,
        @SerializedName("storage") val storage: Storage?,
        @SerializedName("structure") val structure: Structure?
)
