/*
 * Gson model of an error body holding a numeric code and a message.
 */
package com.ixrara.clubcard.feature.shopping.data.firestore

import com.google.gson.annotations.SerializedName

data class Error(
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String
)
