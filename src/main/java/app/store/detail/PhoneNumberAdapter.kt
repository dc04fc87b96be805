/*
 * Lists phone numbers in a RecyclerView, with each row showing numberValue in phoneText. Diffing
 * uses the callback handed to ThrottledListAdapter.
 */
package app.store.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.base.BaseViewHolder
import app.base.ThrottledListAdapter
import app.store.picker.diff.PhoneNumber
import app.ui.binding.PhoneNumberItemBinding

class PhoneNumberAdapter(diff: DiffUtil.ItemCallback<PhoneNumber>) : ThrottledListAdapter<PhoneNumber>(diff) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<PhoneNumber> {
        // Inflates without attaching, because the RecyclerView attaches the row itself.
        val binding = PhoneNumberItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PhoneNumberViewHolder(binding)
    }

    inner class PhoneNumberViewHolder(private val binding: PhoneNumberItemBinding)
        : BaseViewHolder<PhoneNumber>(binding.root) {

        override fun bind(data: PhoneNumber) {
            super.bind(data)
            binding.phoneText.text = data.numberValue
        }
    }
}
