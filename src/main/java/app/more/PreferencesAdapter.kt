/*
 * Shows PreferenceOption entries as rows with their text, their icon and a fixed arrow, inflated
 * from one binding. Diffing is delegated to the supplied item callback.
 */
package app.more

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.base.BaseViewHolder
import app.base.ThrottledListAdapter
import app.cache.factory.PreferenceOption
import app.ui.binding.DefaultPreferencesItemBinding
import sk.tesco.clubcard.R

class PreferencesAdapter(val context: Context, diffUtil: DiffUtil.ItemCallback<PreferenceOption>): ThrottledListAdapter<PreferenceOption>(diffUtil) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<PreferenceOption> {
        // viewType is ignored because there is one row layout. attachToRoot is false because the
        // RecyclerView attaches the row itself.
        val item = DefaultPreferencesItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return OptionViewHolder(item)
    }

    open inner class OptionViewHolder(private val binding: DefaultPreferencesItemBinding) : BaseViewHolder<PreferenceOption>(binding.root) {
        override fun bind(data: PreferenceOption) {
            super.bind(data)
            // Text is resolved through the adapter's context from the enum's resource id.
            binding.textItemName.text = context.getText(data.textRes)
            binding.imageItemLogo.setImageResource(data.iconRes)
            // Every row gets the same trailing arrow, whatever the option.
            binding.imageItemStatus.setImageResource(R.drawable.ic_arrow_right_24dp)
        }
    }
}
