/*
 * Compares PreferenceOption entries for a list differ; enum constants are singletons, so both
 * equality and identity checks behave alike.
 */
package app.cache.factory

import androidx.recyclerview.widget.DiffUtil

class OptionDiffCallback : DiffUtil.ItemCallback<PreferenceOption>() {
    override fun areItemsTheSame(oldItem: PreferenceOption, newItem: PreferenceOption) = oldItem == newItem
    override fun areContentsTheSame(oldItem: PreferenceOption, newItem: PreferenceOption) = oldItem === newItem
}
