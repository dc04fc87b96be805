/*
 * Turns a list of campaign items into rows of three kinds: campaign banners, section titles and an
 * empty-state message. getItemViewType passes each item's itemType value as the view type.
 * onCreateViewHolder maps that value back through CampaignItemType.fromValue to inflate the
 * matching binding, and each holder fills its views in bind. The holders are inner classes, so
 * they share the adapter's context for inflating layouts and reading strings. Lists reach the
 * ThrottledListAdapter base, which compares them with the DiffUtil callback the caller supplies.
 */
package app.campaign

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.base.BaseViewHolder
import app.base.ThrottledListAdapter
import app.model.DisplayType
import app.model.EventStatus
import app.ui.binding.CampaignItemBinding
import app.ui.binding.FutureEmptyCampaignBinding
import app.ui.binding.CampaignTitleBinding
import app.util.gone
import app.util.secondsUntil
import app.util.visible
import com.squareup.picasso.Picasso
import com.ixrara.clubcard.feature.campaigns.data.CampaignEmpty
import com.ixrara.clubcard.feature.campaigns.data.CampaignItem
import com.ixrara.clubcard.feature.campaigns.data.CampaignItemType
import com.ixrara.clubcard.feature.campaigns.data.CampaignLocal
import com.ixrara.clubcard.feature.campaigns.data.CampaignTitle
import org.threeten.bp.ZonedDateTime
import sk.tesco.clubcard.R

internal class CampaignListAdapter(val context: Context,
                                   diffUtil: DiffUtil.ItemCallback<CampaignItem>)
    : ThrottledListAdapter<CampaignItem>(diffUtil) {

    /**
     * The int returned here comes back as viewType in onCreateViewHolder, so itemType.value and
     * CampaignItemType.fromValue must map each row kind to the same number.
     */
    override fun getItemViewType(position: Int) = getItem(position).itemType.value

    /**
     * Each holder is typed to a specific item class, so the result is cast to the base holder
     * type; the cast holds only while each view type is paired with items of the class its holder
     * binds.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<CampaignItem> =
            when (CampaignItemType.fromValue(viewType)) {
                CampaignItemType.CAMPAIGN -> CampaignViewHolder(CampaignItemBinding.inflate(LayoutInflater.from(context), parent, false))

                CampaignItemType.TITLE -> CampaignTitleViewHolder(CampaignTitleBinding.inflate(LayoutInflater.from(context), parent, false))

                CampaignItemType.CAMPAIGN_EMPTY -> EmptyViewHolder(FutureEmptyCampaignBinding.inflate(LayoutInflater.from(context), parent, false))
            } as BaseViewHolder<CampaignItem>

    /**
     * Binds a campaign banner image and, for campaigns that are not QR, not future and not in the
     * POST state, the expiry and reward badges.
     */
    inner class CampaignViewHolder(private val binding: CampaignItemBinding)
        : BaseViewHolder<CampaignLocal>(binding.root) {

        override fun bind(data: CampaignLocal) {
            super.bind(data)
            // Inactive campaigns load the "base_inactive" image variant. When there is no URL,
            // any pending load is cancelled and the image is cleared.
            data.getImageUrl(if (data.isActive()) "base" else "base_inactive")?.let {
                Picasso.get()
                        .load(it)
                        .into(binding.imageCampaign)
            } ?: run {
                // Holders are recycled, so cancelling stops a load started for an earlier item
                // from finishing into this view.
                Picasso.get().cancelRequest(binding.imageCampaign)
                binding.imageCampaign.setImageDrawable(null)
            }
            // The else branch hides all three badge views, so a recycled holder does not keep
            // badges from a previous row.
            if (data.type != DisplayType.QR && !data.isFuture() && data.state != EventStatus.POST) bindBadges(data) else {
                binding.textDaysLeft.gone()
                binding.layoutRewards.gone()
                binding.textRewardReady.gone()
            }
        }

        private fun bindBadges(data: CampaignLocal) {
            // The days-left badge starts hidden on each bind and is shown only when validTo is set
            // and less than three days remain; the two reward badges are each set to visible or
            // gone below.
            binding.textDaysLeft.gone()
            data.validTo?.let {
                // validTo is parsed as a ZonedDateTime text, and text that does not parse throws
                // here. For example, 100,000 seconds left is at least 86,400 and under 172,800, so
                // the two-days-left text is shown; a validTo already passed gives a negative value
                // and so the one-day text.
                val timeRemaining = secondsUntil(ZonedDateTime.parse(it))
                // Thresholds in seconds: one, two and three days
                if (timeRemaining < 259_200L) {
                    binding.textDaysLeft.visible()
                    binding.textDaysLeft.text = when {
                        timeRemaining < 86_400L -> context.getText(R.string.campaign_banner_badge_days_left_1)
                        timeRemaining < 172_800L -> context.getText(R.string.campaign_banner_badge_days_left_2)
                        timeRemaining < 259_200L -> context.getText(R.string.campaign_banner_badge_days_left_3)
                        else -> null
                    }
                }
            }

            // canClaim shows the coupons-ready layout and canRedeem shows the reward-ready text;
            // the two flags are independent, so both badges can appear at once.
            if (data.campaignBadges.canClaim) {
                binding.layoutRewards.visible()
                binding.textCouponsReady.text = context.getText(R.string.campaign_banner_badge_coupons)
            } else binding.layoutRewards.gone()

            if (data.campaignBadges.canRedeem) {
                binding.textRewardReady.visible()
                binding.textRewardReady.text = context.getText(R.string.campaign_banner_badge_reward)
            } else binding.textRewardReady.gone()
        }
    }

    /**
     * Title and empty-state rows take their text from a string resource id carried by the item
     * itself.
     */
    inner class CampaignTitleViewHolder(private val binding: CampaignTitleBinding)
        : BaseViewHolder<CampaignTitle>(binding.root) {

        override fun bind(data: CampaignTitle) {
            super.bind(data)
            binding.titleText.text = context.getText(data.textRes)
        }
    }

    inner class EmptyViewHolder(private val binding: FutureEmptyCampaignBinding)
        : BaseViewHolder<CampaignEmpty>(binding.root) {

        override fun bind(data: CampaignEmpty) {
            super.bind(data)
            binding.textFutureEmptyText.text = context.getText(data.textRes)
        }
    }
}
