package app.points.detail

import androidx.recyclerview.widget.DiffUtil
import com.ixrara.clubcard.api.benefit.points.Period

/**
 * Matches rows by periodId and rebinds only when Period equality says the content changed.
 */
class PeriodDiffCallback internal constructor() : DiffUtil.ItemCallback<Period>() {
    override fun areItemsTheSame(oldItem: Period, newItem: Period): Boolean {
        return oldItem.periodId == newItem.periodId
    }

    override fun areContentsTheSame(oldItem: Period, newItem: Period): Boolean {
        return oldItem == newItem
    }
}
