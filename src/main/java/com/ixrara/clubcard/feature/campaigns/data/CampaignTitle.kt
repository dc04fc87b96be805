/*
 * Title row for the campaign list whose id reuses its text resource; contents match only another
 * CampaignTitle with equal textRes.
 */
package com.ixrara.clubcard.feature.campaigns.data

data class CampaignTitle(val textRes: Int) : CampaignItem {
    override val itemType: CampaignItemType = CampaignItemType.TITLE
    override val id: Int
        get() = textRes

    override fun areContentsTheSame(instanceType: CampaignItem): Boolean {
        return if (instanceType is CampaignTitle) {
            this == instanceType
        } else {
            false
        }
    }
}
