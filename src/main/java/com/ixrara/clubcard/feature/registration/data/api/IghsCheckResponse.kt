/*
 * Response body whose status field is parsed into AccountStatus, and stays null when the JSON has
 * no status.
 */
package com.ixrara.clubcard.feature.registration.data.api

import com.google.gson.annotations.SerializedName
import com.ixrara.clubcard.feature.registration.data.entity.AccountStatus

data class IghsCheckResponse (
    @SerializedName("status") var status: AccountStatus? = null
)
