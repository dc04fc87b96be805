/*
 * Binds statement rows into inflated item layouts for a throttled list adapter. Rows flagged even
 * get a solid highlight color. Other rows get a fresh copy of the layout's own background, so a
 * recycled view that was highlighted before does not keep the color.
 */
package app.country.mapping

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import app.base.BaseViewHolder
import app.base.ThrottledListAdapter
import app.ui.binding.ItemStatementPointsBinding
import sk.tesco.clubcard.R

internal class StatementPointsAdapter(
	val context: Context,
	diffUtil: DiffUtil.ItemCallback<StatementItem>
) : ThrottledListAdapter<StatementItem>(diffUtil) {

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<StatementItem> {
		val binding = ItemStatementPointsBinding.inflate(LayoutInflater.from(context), parent, false)
		return ViewHolder(binding)
	}

	inner class ViewHolder(
		private val binding: ItemStatementPointsBinding
	) : BaseViewHolder<StatementItem>(binding.root) {

		/**
		 * Captured once per holder, before any bind changes the background, so it always holds the
		 * layout's original look; it is null if the layout has no background.
		 */
		private val defaultBackground = binding.container.background?.constantState

		override fun bind(data: StatementItem) {
			super.bind(data)

			with(binding) {
				if (data.even) {
					container.setBackgroundColor(ContextCompat.getColor(this@StatementPointsAdapter.context, R.color.pattens_blue))
				} else {
					// newDrawable builds a separate instance, so rows do not share one drawable
					// object.
					container.background = defaultBackground?.newDrawable()
				}

				textPointsDescription.setText(data.title)
				textPointsNumbers.text = data.value
			}
		}
	}
}
