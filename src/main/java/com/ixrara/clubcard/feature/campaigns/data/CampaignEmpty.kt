/*
 * List row whose id reuses its text resource; areContentsTheSame is true only for another
 * CampaignEmpty that is equal by data-class equality, which compares textRes.
 */
package com.ixrara.clubcard.feature.campaigns.data

import sk.tesco.clubcard.R

data class CampaignEmpty(
    val textRes: Int = R.string.campaigns_future_empty_text
) : CampaignItem {
    override val itemType: CampaignItemType = CampaignItemType.CAMPAIGN_EMPTY
    override val id: Int
        get() = textRes

    override fun areContentsTheSame(instanceType: CampaignItem): Boolean {
        return if (instanceType is CampaignEmpty) {
            this == instanceType
        } else {
            false
        }
    }
}
