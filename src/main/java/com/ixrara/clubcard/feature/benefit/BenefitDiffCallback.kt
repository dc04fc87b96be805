/*
 * Treats two benefit cards as the same list entry when their ids match, and as unchanged when the
 * old card's own content comparison accepts the new one.
 */
package com.ixrara.clubcard.feature.benefit

import androidx.recyclerview.widget.DiffUtil
import com.ixrara.clubcard.api.benefit.BenefitCard

class BenefitDiffCallback() : DiffUtil.ItemCallback<BenefitCard>() {
    
    override fun areContentsTheSame(oldItem: BenefitCard, newItem: BenefitCard): Boolean = oldItem.areContentsTheSame(newItem)

    override fun areItemsTheSame(oldItem: BenefitCard, newItem: BenefitCard): Boolean = oldItem.id == newItem.id
    
}
