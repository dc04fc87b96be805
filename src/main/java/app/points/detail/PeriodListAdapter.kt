package app.points.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseViewHolder
import app.base.ThrottledListAdapter
import app.ui.binding.ItemPointsPeriodBinding
import com.ixrara.clubcard.api.benefit.points.Period2

/**
 * Submitted lists are diffed, not replaced wholesale, so only changed periods rebind.
 */
class PeriodListAdapter : ThrottledListAdapter<Period2>(PeriodDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Period2> {
        // attachToParent is false because the RecyclerView adds the row itself.
        val binding = ItemPointsPeriodBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PeriodViewHolder(binding)
    }

    inner class PeriodViewHolder(private val binding: ItemPointsPeriodBinding) :
        BaseViewHolder<Period2>(binding.root) {

        override fun bind(data: Period2) {
            // Base holder binding runs before the row texts are set.
            super.bind(data)
            binding.txtPeriodTitle.text = data.title
            binding.txtPoints.text = data.points.toString()
        }
    }
}
