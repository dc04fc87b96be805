/*
 * Tells DiffUtil that two campaign items are the same row when their ids match, and leaves content
 * equality to each item's own areContentsTheSame.
 */
package app.campaign

import androidx.recyclerview.widget.DiffUtil
import com.ixrara.clubcard.feature.campaigns.data.CampaignItem

class CampaignDiffCallback : DiffUtil.ItemCallback<CampaignItem>() {

    override fun areContentsTheSame(oldItem: CampaignItem, newItem: CampaignItem): Boolean =
        oldItem.areContentsTheSame(newItem)

    override fun areItemsTheSame(oldItem: CampaignItem, newItem: CampaignItem): Boolean =
        oldItem.id == newItem.id

}
