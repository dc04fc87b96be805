/*
 * DiffUtil callback that matches items by itemKey, then compares matched items through their own
 * isContentSame.
 */
package app.model

import androidx.recyclerview.widget.DiffUtil

class ListItemDiffCallback : DiffUtil.ItemCallback<ListItem>() {
    override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem) =
        oldItem.isContentSame(newItem)

    override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem) =
        oldItem.itemKey == newItem.itemKey
}
