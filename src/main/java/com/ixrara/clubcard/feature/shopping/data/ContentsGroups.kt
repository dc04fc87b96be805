/*
 * Gson wrapper that reads a Country from the country key and an Eng from the eng key.
 */
package com.ixrara.clubcard.feature.shopping.data

import com.google.gson.annotations.SerializedName

data class ContentsGroups(
        @SerializedName("country") val country: Country?,
        @SerializedName("eng") val eng: Eng?)
