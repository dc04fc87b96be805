/*
 * Wraps login history under the JSON key "login" for Gson.
 */
package com.ixrara.clubcard.feature.auth.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserStatistics(@SerializedName("login") val login: UserLoginInfo)
