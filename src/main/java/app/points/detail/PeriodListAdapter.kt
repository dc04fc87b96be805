/*
 * Adapter for the list of point periods. It inflates one row binding for each holder it creates
 * and passes it to PeriodViewHolder. The holder writes the period label and its points as text.
 * Row identity and change detection come from PeriodDiffCallback, which is given to
 * ThrottledListAdapter.
 */
package app.points.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseViewHolder
import app.base.ThrottledListAdapter
import app.ui.binding.PointsPeriodItemBinding
import com.ixrara.clubcard.api.benefit.points.Period

class PeriodListAdapter : ThrottledListAdapter<Period>(PeriodDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Period> {
        val binding = PointsPeriodItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PeriodViewHolder(binding)
    }

    inner class PeriodViewHolder(private val binding: PointsPeriodItemBinding) :
        BaseViewHolder<Period>(binding.root) {

        override fun bind(data: Period) {
            super.bind(data)
            binding.periodTitle.text = data.period
            binding.points.text = data.points.toString()
        }
    }
}
