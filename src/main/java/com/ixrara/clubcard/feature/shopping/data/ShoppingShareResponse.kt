/*
 * Gson model reading the JSON code key into sharingCode.
 */
package com.ixrara.clubcard.feature.shopping.data

import com.google.gson.annotations.SerializedName

data class ShoppingShareResponse(
    @field:SerializedName("code") val sharingCode: String
)
