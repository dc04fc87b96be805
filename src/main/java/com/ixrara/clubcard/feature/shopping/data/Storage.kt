/*
 * Gson model of an id and name with a nullable list of Content entries.
 */
package com.ixrara.clubcard.feature.shopping.data

import com.google.gson.annotations.SerializedName

data class Storage(
    @field:SerializedName("contents") val contents: List<Content>?,
    @field:SerializedName("id") val id: String?,
    @field:SerializedName("name") val name: String?
)
