/*
 * Makes the list diff treat rows with the same title resource as one item, redrawn only when their
 * value text changes.
 */
package app.country.mapping

import androidx.recyclerview.widget.DiffUtil

internal class StatementItemDiffCallback : DiffUtil.ItemCallback<StatementItem>() {

	override fun areContentsTheSame(oldItem: StatementItem, newItem: StatementItem) =
		oldItem.value == newItem.value

	override fun areItemsTheSame(oldItem: StatementItem, newItem: StatementItem) =
		oldItem.title == newItem.title
}
