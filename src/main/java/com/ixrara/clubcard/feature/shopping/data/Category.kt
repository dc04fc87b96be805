/*
 * Gson model of a category object in which every property is nullable, so a JSON key that is
 * absent leaves it null.
 */
package com.ixrara.clubcard.feature.shopping.data

import com.google.gson.annotations.SerializedName

data class Category(
        @SerializedName("id") val id: Int?,
        @SerializedName("name_country") val nameCountry: String?,
        @SerializedName("name_eng") val nameEng: String?,
        @SerializedName("parent") val parent: Parent?
)
