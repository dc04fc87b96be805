/*
 * Gson-mapped points period with optional name, id, start, end and status. Points has no default,
 * so code that constructs a Period must always pass it.
 */
package com.ixrara.clubcard.api.benefit.points

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class Period(
        @SerializedName("period")
        var period: String? = null,
        @SerializedName("periodId")
        var periodId: String? = null,
        @SerializedName("periodStart")
        var periodStart: String? = null,
        @SerializedName("periodEnd")
        var periodEnd: String? = null,
        @SerializedName("status")
        var periodStatus: PeriodStatus? = null,
        var points: BigDecimal
)
