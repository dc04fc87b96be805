/*
 * Binds leaflets to list rows and tells RecyclerView which rows changed when the fragment submits
 * a new list. The Context passed in supplies the inflater and the date-format strings, and
 * LeafletDiffCallback compares the old and new lists.
 */
package app.tallerio.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.base.BaseViewHolder
import app.base.ThrottledListAdapter
import app.ui.binding.LeafletItemBinding
import coil.Coil
import com.ixrara.clubcard.feature.tallerio.data.LeafletDomain
import org.threeten.bp.format.DateTimeFormatter.ofPattern
import sk.tesco.clubcard.R

/**
 * Adapter showing [LeafletDomain] items with their preview, name and active dates.
 */
class LeafletListAdapter(val context: Context) :
    ThrottledListAdapter<LeafletDomain>(LeafletDiffCallback()) {

    /**
     * Every row uses one layout, so viewType is ignored. The view is inflated against the parent
     * without attaching, because RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<LeafletDomain> {
        val binding = LeafletItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return LeafletViewHolder(binding)
    }

    inner class LeafletViewHolder(
        private val binding: LeafletItemBinding
    ) : BaseViewHolder<LeafletDomain>(binding.root) {

        override fun bind(data: LeafletDomain) {
            super.bind(data)

            // The preview loads asynchronously through Coil's shared image loader and is drawn
            // into the image view when it is ready.
            Coil.imageLoader(binding.imageLeafletItemPreview.context).enqueue(
                coil.request.ImageRequest.Builder(binding.imageLeafletItemPreview.context)
                .data(data.imagePreviewUrl)
                .target(binding.imageLeafletItemPreview).build())

            binding.textLeafletItemTitle.text = data.name

            // Each end of the range uses its offer date when one is present and otherwise falls
            // back to the active date, independently of the other end. For example, with offerFrom
            // null and offerTo set, the row shows activeFrom up to offerTo.
            val activeFromText = data.offerFrom?.format(ofPattern(context.getString(R.string.tallerio_subtitle_active_from_date_format)))
                ?: data.activeFrom.format(ofPattern(context.getString(R.string.tallerio_subtitle_active_from_date_format)))
            val activeToText = data.offerTo?.format(ofPattern(context.getString(R.string.tallerio_subtitle_active_to_date_format)))
                ?: data.activeTo.format(ofPattern(context.getString(R.string.tallerio_subtitle_active_to_date_format)))

            binding.textLeafletItemDates.text = context.getString(R.string.tallerio_subtitle_active_from_to_composite_format, activeFromText, activeToText)
        }
    }

    class LeafletDiffCallback : DiffUtil.ItemCallback<LeafletDomain>() {
        override fun areItemsTheSame(oldItem: LeafletDomain, newItem: LeafletDomain): Boolean {
            // Items match only when the name and all four dates match, so a change to any date is
            // treated as a different item rather than an updated one.
            return oldItem.name == newItem.name &&
                oldItem.activeFrom == newItem.activeFrom &&
                oldItem.activeTo == newItem.activeTo &&
                oldItem.offerFrom == newItem.offerFrom &&
                oldItem.offerTo == newItem.offerTo
        }

        override fun areContentsTheSame(oldItem: LeafletDomain, newItem: LeafletDomain): Boolean = oldItem == newItem
    }
}
