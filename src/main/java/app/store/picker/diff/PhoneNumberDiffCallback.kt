/*
 * Matches phone numbers by their string; since that is the class's only property, matching items
 * always have equal contents.
 */
package app.store.picker.diff

import androidx.recyclerview.widget.DiffUtil

class PhoneNumberDiffCallback : DiffUtil.ItemCallback<PhoneNumber>() {

    override fun areItemsTheSame(oldItem: PhoneNumber, newItem: PhoneNumber): Boolean =
            oldItem.numberValue == newItem.numberValue

    override fun areContentsTheSame(oldItem: PhoneNumber, newItem: PhoneNumber): Boolean =
            oldItem == newItem
}
