/*
 * Stores a campaign as a Room row in the campaigns table and acts as a CampaignItem. A server
 * CampaignRemote is copied into it by fromRemote. areContentsTheSame decides whether two items
 * hold the same content, and helper methods look up an image by type and group the campaign state.
 */
package com.ixrara.clubcard.feature.campaigns.data

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

import app.model.DisplayType
import app.model.EventStatus

@Keep
@Entity(tableName = "campaigns")
data class CampaignLocal(
    @PrimaryKey override val id: Int,
    val type: DisplayType,
    val description: String?,
    val messageBox: String?,
    val images: List<Image>,
    val termsAndConditions: String?,
    val termsAndConditionsCompetition: String,
    val state: EventStatus,
    val preValidFrom: String?,
    val validFrom: String?,
    val collectableTo: String?,
    val validTo: String?,
    val visual: DratetecVisual?,
    val postValidTo: String?,
    val couponsTotal: Int,
    val couponsRedeemed: Int,
    val campaignBadges: CampaignBadges,
    val details: CampaignDetails?
) : CampaignItem {

    @Ignore
    override val itemType = CampaignItemType.CAMPAIGN

    /**
     * Returns false for any other CampaignItem type; for another CampaignLocal it uses data-class
     * equality, so every constructor field must match.
     */
    override fun areContentsTheSame(instanceType: CampaignItem): Boolean {
        return if (instanceType !is CampaignLocal) {
            false
        } else this == instanceType
    }

    /**
     * Returns the uri of the first image whose type equals the argument, such as IMAGE_TYPE_MODAL,
     * or null when no image matches.
     */
    fun getImageUrl(type: String): String? {
        return images.firstOrNull(predicate = { it.type == type })?.uri
    }

    /**
     * PRE, RUNNING, RUNNING_REDEEM_ONLY and POST count as active; SCHEDULED is handled by isFuture
     * instead.
     */
    fun isActive() = state == EventStatus.PRE ||
            state == EventStatus.RUNNING ||
            state == EventStatus.RUNNING_REDEEM_ONLY ||
            state == EventStatus.POST

    fun isFuture() = state == EventStatus.SCHEDULED

    companion object {

        const val IMAGE_TYPE_COMPETITION_OUT = "competition_out"
        const val IMAGE_TYPE_COMPETITION_IN = "competition_in"
        const val IMAGE_TYPE_MODAL = "modal"

        /**
         * Copies each field across unchanged, so the row mirrors the remote model; a field added
         * to the constructor must also be set here.
         */
        fun fromRemote(remote: CampaignRemote): CampaignLocal = CampaignLocal(
            id = remote.id,
            type = remote.type,
            description = remote.description,
            messageBox = remote.messageBox,
            images = remote.images,
            termsAndConditions = remote.termsAndConditions,
            termsAndConditionsCompetition = remote.termsAndConditionsCompetition,
            state = remote.state,
            preValidFrom = remote.preValidFrom,
            validFrom = remote.validFrom,
            collectableTo = remote.collectableTo,
            validTo = remote.validTo,
            visual = remote.visual,
            postValidTo = remote.postValidTo,
            couponsTotal = remote.couponsTotal,
            couponsRedeemed = remote.couponsRedeemed,
            campaignBadges = remote.campaignBadges,
            details = remote.details
        )
    }
}
