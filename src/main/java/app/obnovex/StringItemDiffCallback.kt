/*
 * Lets DiffUtil compare plain string list items: two strings are the same item, with the same
 * contents, exactly when they are equal.
 */
package app.obnovex

import androidx.recyclerview.widget.DiffUtil

class StringItemDiffCallback : DiffUtil.ItemCallback<String>() {

    override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
        return oldItem == newItem
    }
}
