/*
 * Gson model with the same fields as Storage: id, name and a nullable Content list.
 */
package com.ixrara.clubcard.feature.shopping.data

import com.google.gson.annotations.SerializedName

data class Structure(
    @field:SerializedName("contents") val contents: List<Content>?,
    @field:SerializedName("id") val id: String?,
    @field:SerializedName("name") val name: String?
)
