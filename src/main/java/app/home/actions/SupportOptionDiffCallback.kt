package app.home.actions

import androidx.recyclerview.widget.DiffUtil

/**
 * Items count as the same entry when textRes plus iconRes give the same total.
 */
class SupportOptionDiffCallback : DiffUtil.ItemCallback<SupportOption>() {

	// Items are matched by the sum of their text and icon resources
	override fun areItemsTheSame(oldItem: SupportOption, newItem: SupportOption) =
			(oldItem.textRes + oldItem.iconRes == newItem.textRes + newItem.iconRes)

	/**
	 * Enum entries are singletons, so identity comparison here matches equals.
	 */
	override fun areContentsTheSame(oldItem: SupportOption, newItem: SupportOption) =
			(oldItem === newItem)
}
