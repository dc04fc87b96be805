/*
 * DiffUtil callback: rows match by id, and their contents count as unchanged only when equals
 * holds.
 */
package com.ixrara.clubcard.feature.store.model

import androidx.recyclerview.widget.DiffUtil

class StoreDiffCallback : DiffUtil.ItemCallback<StoreListItem>() {
    override fun areItemsTheSame(oldItem: StoreListItem, newItem: StoreListItem) =
            oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: StoreListItem, newItem: StoreListItem) =
            oldItem == newItem
}
