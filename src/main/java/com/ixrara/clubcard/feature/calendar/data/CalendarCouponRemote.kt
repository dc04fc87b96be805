/*
 * Describes one claimed calendar coupon read by Gson, nesting the full Reward object next to its
 * rewardId.
 */
package com.ixrara.clubcard.feature.calendar.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Only expireAt and redeemedAt are nullable. The timestamps and status stay unparsed strings, and
 * position is a plain Int.
 */
@Keep
data class CalendarCouponRemote(

    @SerializedName("claimed_at")
    val claimedAt: String,

    @SerializedName("expire_at")
    val expireAt: String?,

    @SerializedName("ean")
    val ean: String,

    @SerializedName("position")
    val position: Int,

    @SerializedName("redeemed_at")
    val redeemedAt: String?,

    @SerializedName("reward")
    val reward: Reward,

    @SerializedName("reward_id")
    val rewardId: Int,

    @SerializedName("smart_barcode")
    val smartBarcode: String,

    @SerializedName("status")
    val status: String,
)
