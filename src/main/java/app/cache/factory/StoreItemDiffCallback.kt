/*
 * Matches StoreListItem rows by id, then leaves the decision about whether content changed to
 * isSameAs.
 */
package app.cache.factory

import androidx.recyclerview.widget.DiffUtil
import com.ixrara.clubcard.feature.store.model.StoreListItem

class StoreItemDiffCallback : DiffUtil.ItemCallback<StoreListItem>() {
    override fun areItemsTheSame(oldItem: StoreListItem, newItem: StoreListItem) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: StoreListItem, newItem: StoreListItem) = oldItem.isSameAs(newItem)
}
