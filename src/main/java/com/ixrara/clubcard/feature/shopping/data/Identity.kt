/*
 * Gson model of four nullable string fields, including an ean, mapped from snake_case JSON keys
 * such as desc_country.
 */
package com.ixrara.clubcard.feature.shopping.data

import com.google.gson.annotations.SerializedName

data class Identity(
        @SerializedName("desc_country") val descCountry: String?,
        @SerializedName("desc_eng") val descEng: String?,
        @SerializedName("ean") val ean: String?,
        @SerializedName("subscription") val subscription: String?
)
