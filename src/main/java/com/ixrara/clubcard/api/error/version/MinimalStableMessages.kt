package com.ixrara.clubcard.api.error.version

import com.google.gson.annotations.SerializedName

/** The oldest app versions the server accepts: below minimalStable an update is forced. */
data class MinimalStableMessages(
    @SerializedName("minimalStable") val minimalStable: String?,
    @SerializedName("minimalStableWithWarning") val minimalStableWithWarning: String?
)
