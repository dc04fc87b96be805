/*
 * Gson model of one coupon in the server JSON, with snake_case keys mapped by SerializedName; the
 * dates stay raw strings until QrCouponLocal.fromRemote converts this into the stored entity.
 */
package com.ixrara.clubcard.feature.benefit.data

import androidx.annotation.Keep
import app.model.CouponStatus
import com.google.gson.annotations.SerializedName

@Keep
data class QrCouponRemote(
    @SerializedName("smart_barcode") val smartBarcode: String,
    @SerializedName("ean") val ean: String,
    @SerializedName("status") val status: CouponStatus?,
    @SerializedName("claimed_at") val claimedAt: String,
    @SerializedName("redeemed_at") val redeemedAt: String?,
    @SerializedName("expire_at") val expireAt: String?,
    @SerializedName("reward") val reward: Reward,
    @SerializedName("valid_from") val validFrom: String
)
