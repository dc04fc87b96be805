/*
 * Models one calendar day as parsed by Gson, pairing the day's state with an optional reward and
 * an optional claimed coupon. The derived flags read that coupon's status and expiry to decide how
 * the day is shown.
 */
package com.ixrara.clubcard.feature.calendar.days.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.ixrara.clubcard.feature.calendar.data.CalendarCouponRemote

import app.util.runIfAllNonNull
import app.util.serverDateTimeFormatter

import org.threeten.bp.LocalDateTime

@Keep
data class CalendarDay(
    @SerializedName("current")
    val current: Boolean,
    @SerializedName("day")
    val day: String,
    @SerializedName("position")
    val position: Int,
    @SerializedName("reward")
    val reward: Reward?,
    @SerializedName("barcode")
    val barcode: CalendarCouponRemote?,
    @SerializedName("state")
    var state: DayState
) {

    // Without a status and an expiry date the day counts as expired.
    val isExpired: Boolean
        get() = runIfAllNonNull(barcode?.status, barcode?.expireAt) { status, expireAt ->
            status == CALENDAR_COUPON_EXPIRED || status == CALENDAR_COUPON_REDEEMED || LocalDateTime.now().isAfter(LocalDateTime.parse(expireAt, serverDateTimeFormatter))
        } ?: true

    val isClaimed: Boolean
        get() = barcode != null

    /**
     * True for any claimed day, and for a closed day even with no coupon; an openable or next day
     * without a coupon returns false.
     */
    fun shouldDisplayCoupon(): Boolean = barcode != null || state == DayState.CLOSED

    companion object {

        private const val CALENDAR_COUPON_EXPIRED = "expired"
        private const val CALENDAR_COUPON_REDEEMED = "redeemed"

    }
}
