/*
 * Gson model with five nullable section fields whose properties and JSON keys match Eng, which
 * ContentsGroups holds beside it.
 */
package com.ixrara.clubcard.feature.shopping.data

import com.google.gson.annotations.SerializedName

data class Country(
        @SerializedName("coverInfo") val coverInfo: CoverInfo?,
        @SerializedName("description") val description: Description?,
        @SerializedName("health") val health: Health?,
        @SerializedName("storage") val storage: Storage?,
        @SerializedName("structure") val structure: Structure?
)
