/*
 * Lets a list diff treat opening times with the same index as one row, and redraw that row when
 * equals reports any change.
 */
package app.store.picker.diff

import androidx.recyclerview.widget.DiffUtil
import com.ixrara.clubcard.feature.store.model.OpeningTime

class OpeningTimeDiffCallback : DiffUtil.ItemCallback<OpeningTime>() {

    override fun areItemsTheSame(oldItem: OpeningTime, newItem: OpeningTime): Boolean =
            oldItem.index == newItem.index

    override fun areContentsTheSame(oldItem: OpeningTime, newItem: OpeningTime): Boolean =
            oldItem == newItem
}
