/*
 * Lifecycle states of a points period, each bound by SerializedName to the lowercase string Gson
 * reads and writes.
 */
package com.ixrara.clubcard.api.benefit.points

import com.google.gson.annotations.SerializedName

enum class PeriodStatus {
    @SerializedName("past")
    PAST,
    @SerializedName("conversion_period")
    CONVERSION_PERIOD,
    @SerializedName("current")
    CURRENT,
    @SerializedName("future")
    FUTURE,
    @SerializedName("unknown")
    UNKNOWN
}
