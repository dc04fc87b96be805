/*
 * Holds login history parsed by Gson: first and last login times as strings, plus total and
 * monthly counts.
 */
package com.ixrara.clubcard.feature.auth.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserLoginInfo(
    @SerializedName("first_login_at") val firstLoginDate: String,
    @SerializedName("last_login_at") val lastLoginDate: String,
    @SerializedName("login_count") val loginCount: Int,
    @SerializedName("login_count_monthly") val loginCountMonthly: Int
)
