/*
 * Carries one parsed calendar response: the list of days plus the server's count, claimed_count
 * and redeemed_count totals, with from left as an unparsed string.
 */
package com.ixrara.clubcard.feature.calendar.days.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class CalendarDayResponse(
    @SerializedName("claimed_count")
    val claimedCount: Int,
    @SerializedName("count")
    val count: Int,
    @SerializedName("days")
    val days: List<CalendarDay>,
    @SerializedName("from")
    val from: String,
    @SerializedName("redeemed_count")
    val redeemedCount: Int
)
