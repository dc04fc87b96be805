/*
 * DiffUtil callback that matches promotions by id and treats a pair as unchanged only when ==
 * holds. A promotion that keeps its id but changes a field therefore counts as the same item with
 * changed content.
 */
package app.promotions

import androidx.recyclerview.widget.DiffUtil
import com.ixrara.clubcard.feature.promotions.data.Promotion

class PromotionDiffCallback : DiffUtil.ItemCallback<Promotion>() {
    override fun areItemsTheSame(oldItem: Promotion, newItem: Promotion): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Promotion, newItem: Promotion): Boolean {
        return oldItem == newItem
    }
}
