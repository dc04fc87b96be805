/*
 * Gson model of a coupon's reward, also stored as columns of qr_coupon.
 */
package com.ixrara.clubcard.feature.benefit.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Reward(
    @SerializedName("description") val description: String,
    @SerializedName("image_uri") val imageUri: String
)
