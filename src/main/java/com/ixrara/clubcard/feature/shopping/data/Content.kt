/*
 * Gson model of one content entry holding an optional Table and text strings, where absent keys
 * stay null.
 */
package com.ixrara.clubcard.feature.shopping.data

import com.google.gson.annotations.SerializedName

data class Content(
        @SerializedName("id") val id: String?,
        @SerializedName("name") val name: String?,
        @SerializedName("table") val table: Table?,
        @SerializedName("texts") val texts: List<String>?
)
