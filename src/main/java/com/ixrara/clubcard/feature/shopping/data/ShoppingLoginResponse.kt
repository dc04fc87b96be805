/*
 * Gson model with one nullable firebaseCustomToken string field.
 */
package com.ixrara.clubcard.feature.shopping.data

import com.google.gson.annotations.SerializedName

data class ShoppingLoginResponse(
    @field:SerializedName("firebaseCustomToken") val firebaseCustomToken: String?,
)
