/*
 * Lets DiffUtil treat steps with the same id as the same item, which is redrawn only when equals
 * finds a change.
 */
package app.dratetec.info

import androidx.recyclerview.widget.DiffUtil
import com.ixrara.clubcard.feature.dratetec.data.local.DratetecStep

class DratetecStepDiffCallback : DiffUtil.ItemCallback<DratetecStep>() {
    override fun areItemsTheSame(oldItem: DratetecStep, newItem: DratetecStep): Boolean {
        // Only the id decides identity, so a step whose other fields change is updated in place.
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: DratetecStep, newItem: DratetecStep): Boolean {
        return oldItem == newItem
    }
}
