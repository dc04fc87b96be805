/*
 * Gson model of the user info payload; SerializedName keys map the JSON's snake_case fields, and
 * UserInfoLocal.fromRemote turns it into the stored entity.
 */
package com.ixrara.clubcard.feature.auth.model

import com.google.gson.annotations.SerializedName

data class UserInfoRemote(
    @SerializedName("internal_id")
    val internalId: Int,
    @SerializedName("number")
    val clubcard: String, // clubcard number
    @SerializedName("customer_id")
    val customerId: Int?,
    @SerializedName("employee_id")
    val employeeId: Int?,
    @SerializedName("is_developer")
    val isDeveloper: Boolean,
    @SerializedName("dratetec")
    val dratetec: List<CampaignConnectionRemote>,
    @SerializedName("dratetec_meta")
    val dratetecMeta: StatementRemote,
    @SerializedName("statistics")
    val statistics: UserStatistics,
)
