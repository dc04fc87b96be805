/*
 * Lets DiffUtil match prizes by their value and redraw one only when equals reports a difference.
 */
package app.dratetec.info

import androidx.recyclerview.widget.DiffUtil
import com.ixrara.clubcard.feature.dratetec.data.local.DratetecPrize

class PrizeDiffCallback : DiffUtil.ItemCallback<DratetecPrize>() {
    override fun areItemsTheSame(oldItem: DratetecPrize, newItem: DratetecPrize): Boolean {
        // The value serves as identity, so two prizes in one list with the same value count as the
        // same item.
        return oldItem.value == newItem.value
    }

    override fun areContentsTheSame(oldItem: DratetecPrize, newItem: DratetecPrize): Boolean {
        return oldItem == newItem
    }
}
