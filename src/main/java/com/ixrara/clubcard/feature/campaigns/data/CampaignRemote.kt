/*
 * Holds one campaign as Gson reads it from JSON, each property bound to its key by
 * @SerializedName, so Kotlin names may differ, as clubcard maps to campaignBadges. Validity fields
 * such as validFrom stay raw strings; nested objects become DratetecVisual, Image, CampaignBadges
 * and CampaignDetails.
 */
package com.ixrara.clubcard.feature.campaigns.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.model.DisplayType
import app.model.EventStatus

@Keep
data class CampaignRemote(
    @SerializedName("id") val id: Int,
    @SerializedName("type") val type: DisplayType,
    @SerializedName("description") val description: String?,
    @SerializedName("message_box") val messageBox: String?,
    @SerializedName("images") val images: List<Image>,
    @SerializedName("terms_and_conditions") val termsAndConditions: String?,
    @SerializedName("competition_tac") val termsAndConditionsCompetition: String,
    @SerializedName("state") val state: EventStatus,
    @SerializedName("pre_valid_from") val preValidFrom: String?,
    @SerializedName("valid_from") val validFrom: String?,
    @SerializedName("collectable_to") val collectableTo: String?,
    @SerializedName("valid_to") val validTo: String?,
    @SerializedName("visual") val visual: DratetecVisual?,
    @SerializedName("post_valid_to") val postValidTo: String?,
    @SerializedName("coupons_total") val couponsTotal: Int,
    @SerializedName("coupons_redeemed") val couponsRedeemed: Int,
    @SerializedName("clubcard") val campaignBadges: CampaignBadges,
    @SerializedName("details") val details: CampaignDetails?
)
