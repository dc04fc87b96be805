/*
 * Gson maps the campaign_id, approved and competition_approved JSON keys onto these fields, which
 * CampaignConnectionLocal.fromRemote then copies.
 */
package com.ixrara.clubcard.feature.auth.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CampaignConnectionRemote(
    @SerializedName(value = "campaign_id")
    val campaignId: Int,
    @SerializedName(value = "approved")
    val approvalAt: Boolean,
    @SerializedName(value = "competition_approved")
    val competitionApproval: Boolean,
)
