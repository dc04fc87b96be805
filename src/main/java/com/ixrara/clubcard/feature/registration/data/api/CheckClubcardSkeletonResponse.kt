/*
 * Gson response body; isSkeleton stays false when the JSON omits it.
 */
package com.ixrara.clubcard.feature.registration.data.api

import com.google.gson.annotations.SerializedName

data class CheckClubcardSkeletonResponse (
    @SerializedName("isSkeleton") var isSkeleton: Boolean = false
)
