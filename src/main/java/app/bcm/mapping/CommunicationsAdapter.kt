/*
 * Renders a mixed list of communication banners and section titles in a RecyclerView. Each item's
 * itemType value becomes its view type, onCreateViewHolder turns that value back into a
 * CommunicationType to pick the binding and holder, and the holder's bind fills the row. Banner
 * rows resize their card to the item's image ratio before Picasso loads the image, and
 * ItemDiffCallback lets list updates compare items through their own identity and content checks.
 */
package app.bcm.mapping

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import app.base.BaseViewHolder
import app.base.ThrottledListAdapter
import app.ui.binding.CommunicationItemBinding
import app.ui.binding.CommunicationTitleBinding
import com.squareup.picasso.Picasso
import com.ixrara.clubcard.feature.bcm.data.CommunicationDomain
import com.ixrara.clubcard.feature.bcm.data.CommunicationItem
import com.ixrara.clubcard.feature.bcm.data.CommunicationTitle
import com.ixrara.clubcard.feature.bcm.data.CommunicationType

class CommunicationsAdapter(
        private val context: Context,
        diffUtil: DiffUtil.ItemCallback<CommunicationItem> = ItemDiffCallback())
    : ThrottledListAdapter<CommunicationItem>(diffUtil) {

    /**
     * The returned Int is read back by CommunicationType.fromValue in onCreateViewHolder, so both
     * sides must use the same value mapping.
     */
    override fun getItemViewType(position: Int) = getItem(position).itemType.value

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<CommunicationItem> {
        val vh: BaseViewHolder<*>
        when (CommunicationType.fromValue(viewType)) {
            CommunicationType.COMMUNICATION -> {
                val binding = CommunicationItemBinding.inflate(LayoutInflater.from(context), parent, false)
                vh = CommunicationViewHolder(binding)
            }
            CommunicationType.TITLE -> {
                val binding = CommunicationTitleBinding.inflate(LayoutInflater.from(context), parent, false)
                vh = CommunicationTitleViewHolder(binding)
            }
        }
        // Each holder is typed to a subtype, so this cast is unchecked; it holds only while the
        // view type chosen for an item matches the item's class, otherwise bind throws
        // ClassCastException.
        @Suppress("UNCHECKED_CAST")
        return vh as BaseViewHolder<CommunicationItem>
    }


    internal inner class CommunicationViewHolder(
            private val binding: CommunicationItemBinding) :
            BaseViewHolder<CommunicationDomain>(binding.root) {
        override fun bind(data: CommunicationDomain) {
            super.bind(data)
            // The cast requires the card's parent to be a ConstraintLayout; the card's aspect then
            // follows the item's imageRatio.
            binding.cardCommunication.layoutParams.let {
                it as ConstraintLayout.LayoutParams
                it.dimensionRatio = data.imageRatio
            }

            // fit() waits until the ImageView has a size and scales to it, and centerCrop fills
            // that size, cropping any overflow.
            Picasso.get().load(data.bannerUri).fit().centerCrop().into(binding.imageCommunication)
        }
    }

    internal inner class CommunicationTitleViewHolder(private val binding: CommunicationTitleBinding) :
            BaseViewHolder<CommunicationTitle>(binding.root) {

        override fun bind(data: CommunicationTitle) {
            super.bind(data)
            binding.titleText.setText(data.textRes)
        }
    }

    internal class ItemDiffCallback : DiffUtil.ItemCallback<CommunicationItem>() {

        override fun areItemsTheSame(oldItem: CommunicationItem, newItem: CommunicationItem)
                = oldItem.isSameItem(newItem)

        override fun areContentsTheSame(oldItem: CommunicationItem, newItem: CommunicationItem)
                = oldItem.hasSameContent(newItem)
    }
}
