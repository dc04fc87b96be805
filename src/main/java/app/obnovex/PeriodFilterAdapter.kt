/*
 * Shows each period filter option as a row whose filterName text is the string itself, diffed with
 * StringItemDiffCallback; PointsDetailFragment sets its itemClickListener.
 */
package app.obnovex

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseViewHolder
import app.base.ThrottledListAdapter
import app.ui.binding.PeriodFilterItemBinding

 class PeriodFilterAdapter : ThrottledListAdapter<String>(StringItemDiffCallback()) {

     override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<String> {
         // Inflated with attachToParent false, since RecyclerView attaches row views itself.
         val binding = PeriodFilterItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
         return FilterViewHolder(binding)
     }

     inner class FilterViewHolder(private val binding: PeriodFilterItemBinding) :
         BaseViewHolder<String>(binding.root) {

         override fun bind(data: String) {
             super.bind(data)
             binding.filterName.text = data
         }
     }
 }
