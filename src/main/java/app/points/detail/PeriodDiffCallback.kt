package app.points.detail

import androidx.recyclerview.widget.DiffUtil
import com.ixrara.clubcard.api.benefit.points.Period2

/**
 * Matches rows by periodId and rebinds only when Period2 equality says the content changed.
 */
class PeriodDiffCallback internal constructor() : DiffUtil.ItemCallback<Period2>() {
    override fun areItemsTheSame(oldItem: Period2, newItem: Period2): Boolean {
        return oldItem.periodId == newItem.periodId
    }

    override fun areContentsTheSame(oldItem: Period2, newItem: Period2): Boolean {
        return oldItem == newItem
    }
}
