/*
 * Matches StoreItem rows by id, then redraws a matched row only when equals reports the items
 * differ.
 */
package app.cache.factory

import androidx.recyclerview.widget.DiffUtil
import com.ixrara.clubcard.feature.store.model.StoreItem

class StoreDiffCallback : DiffUtil.ItemCallback<StoreItem>() {
    override fun areItemsTheSame(oldItem: StoreItem, newItem: StoreItem) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: StoreItem, newItem: StoreItem) = oldItem == newItem
}
