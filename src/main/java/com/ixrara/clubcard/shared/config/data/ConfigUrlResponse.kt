/*
 * Carries the single uri string that Gson reads from a config response.
 */
package com.ixrara.clubcard.shared.config.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ConfigUrlResponse(
    @SerializedName("uri") val uri: String
)
