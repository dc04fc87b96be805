/*
 * Narrows the shared support-menu adapter to the two about-screen options. Both options map to one
 * layout id, which also serves as the view type, and onCreateViewHolder turns that id into a
 * SupportSingleViewHolder.
 */
package app.more

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.base.BaseViewHolder
import app.support.SupportMenuAdapter
import app.home.actions.SupportOption
import app.ui.binding.SupportItemBinding
import sk.tesco.clubcard.R

class AboutMenuAdapter(
    context: Context,
    diffUtil: DiffUtil.ItemCallback<SupportOption>
) : SupportMenuAdapter(context, diffUtil) {

    override fun getItemViewType(position: Int): Int {
        // Any option other than FEEDBACK or RATE_APP throws here, so lists submitted to this
        // adapter must contain only those two.
        return when (getItem(position)) {
            SupportOption.FEEDBACK,
            SupportOption.RATE_APP -> R.layout.item_support_single_about
            else -> throw IllegalStateException("Unsupported item in Support menu")
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<SupportOption> {
        return when (viewType) {
            // The layout resource id doubles as the view type, so no separate type constants are
            // needed.
            R.layout.item_support_single_about -> {
                val v = SupportItemBinding.inflate(LayoutInflater.from(context), parent, false)
                SupportSingleViewHolder(v)
            }

            else -> throw IllegalStateException("Undefined type of view")
        }
    }
}
