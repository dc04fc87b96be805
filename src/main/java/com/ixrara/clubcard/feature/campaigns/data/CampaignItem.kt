/*
 * Contract for campaign list rows: row type, id and content comparison.
 */
package com.ixrara.clubcard.feature.campaigns.data

interface CampaignItem {
    val itemType: CampaignItemType
    val id: Int
    fun areContentsTheSame(instanceType: CampaignItem): Boolean
}
