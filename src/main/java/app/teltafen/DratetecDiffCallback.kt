/*
 * Lets a list adapter diff DratetecItem entries. It leaves identity to isSameItem and content
 * equality to isRelatedTo, both defined on the items themselves.
 */
package app.teltafen

import androidx.recyclerview.widget.DiffUtil
import com.ixrara.clubcard.feature.dratetec.data.remote.DratetecItem

class DratetecDiffCallback : DiffUtil.ItemCallback<DratetecItem>() {
  override fun areContentsTheSame(oldItem: DratetecItem, newItem: DratetecItem): Boolean = oldItem.isRelatedTo(newItem)
  override fun areItemsTheSame(oldItem: DratetecItem, newItem: DratetecItem): Boolean = oldItem.isSameItem(newItem)
}
