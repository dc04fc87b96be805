/*
 * Response body holding an McaStatus, null if the status field is absent.
 */
package com.ixrara.clubcard.feature.registration.data.api

import com.google.gson.annotations.SerializedName

 data class McaStatusCheckResponse (
    @SerializedName("status") var status: McaStatus? = null
)
