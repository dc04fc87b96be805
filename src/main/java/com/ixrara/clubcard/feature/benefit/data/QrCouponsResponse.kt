/*
 * Gson wrapper for the coupon list response, where the JSON key barcodes fills coupons.
 */
package com.ixrara.clubcard.feature.benefit.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class QrCouponsResponse(
    @SerializedName("user_status") val userStatus: String,
    @SerializedName("barcodes") val coupons: List<QrCouponRemote>
)
