/*
 * Gson section model with an id, a name and a Content list, shaped like Description and Health.
 */
package com.ixrara.clubcard.feature.shopping.data

import com.google.gson.annotations.SerializedName

data class CoverInfo(
        @SerializedName("contents") val contents: List<Content>?,
        @SerializedName("id") val id: String?,
        @SerializedName("name") val name: String?
)
