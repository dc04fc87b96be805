/*
 * Renders store filter chips for a list of StoreListItem. The view type is each item's itemType: 1
 * builds a ChipViewHolder for a real store, 3 builds a FavoriteStoreViewHolder for the placeholder
 * chip, and any other value throws. Both holders inflate ItemChipPromotionBinding. selectedId
 * decides which store chip is drawn as active. Assigning it does not rebind anything, so rows pick
 * up a new value only when they are bound again.
 */
package app.clubcard.switchmap

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.DiffUtil
import app.base.BaseViewHolder
import app.base.ThrottledListAdapter
import app.ui.binding.ItemChipPromotionBinding
import app.util.gone
import app.util.visible
import com.ixrara.clubcard.feature.store.model.PlaceholderStoreItem
import com.ixrara.clubcard.feature.store.model.StoreItem
import com.ixrara.clubcard.feature.store.model.StoreListItem
import sk.tesco.clubcard.R

class StoreChipAdapter(
    val context: Context,
    diffUtil: DiffUtil.ItemCallback<StoreListItem>
) : ThrottledListAdapter<StoreListItem>(diffUtil) {

    /**
     * Compared with StoreItem.id on every ChipViewHolder bind; a match draws the active style.
     */
    var selectedId: String? = null

    override fun getItemViewType(position: Int): Int {
        return getItem(position).itemType
    }

    /**
     * The cast only holds if every item of type 1 is a StoreItem and every item of type 3 is a
     * PlaceholderStoreItem. A mismatched item fails with a ClassCastException when bind is called,
     * not here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<StoreListItem> {
        return when (viewType) {
            1 -> {
                val binding = ItemChipPromotionBinding.inflate(LayoutInflater.from(context), parent, false)
                ChipViewHolder(binding)
            }
            3 -> {
                val binding = ItemChipPromotionBinding.inflate(LayoutInflater.from(context), parent, false)
                FavoriteStoreViewHolder(binding)
            }
            else -> throw IllegalArgumentException("Unknown item type. Please specify it explicitly")
        } as BaseViewHolder<StoreListItem>
    }

    inner class ChipViewHolder(private val binding: ItemChipPromotionBinding) :
        BaseViewHolder<StoreItem>(binding.root) {

        override fun bind(data: StoreItem) {
            super.bind(data)
            binding.imageViewShopPromotionMarker.run {
                binding.textViewShopPromotion.text = data.title
                // data.getColor() is used as a color resource id, which is resolved and applied as
                // the marker's tint.
                ImageViewCompat.setImageTintList(
                    binding.imageViewShopPromotionMarker,
                    ColorStateList.valueOf(ContextCompat.getColor(this@StoreChipAdapter.context, data.getColor()))
                )
                // Both branches set the close icon, text color and background, so a recycled chip
                // never keeps the look of its previous store.
                if (selectedId == data.id) {
                    binding.imageViewShopPromotionCloseIcon.visible()
                    binding.textViewShopPromotion.setTextColor(
                        ContextCompat.getColor(
                            this@StoreChipAdapter.context,
                            R.color.colorPrimary
                        )
                    )
                    binding.root.background = ContextCompat.getDrawable(
                        this@StoreChipAdapter.context,
                        R.drawable.background_chip_active
                    )
                } else {
                    binding.imageViewShopPromotionCloseIcon.gone()
                    binding.textViewShopPromotion.setTextColor(ContextCompat.getColor(this@StoreChipAdapter.context, R.color.black))
                    binding.root.background = ContextCompat.getDrawable(
                        this@StoreChipAdapter.context,
                        R.drawable.background_chip_inactive
                    )

                }
            }
        }
    }

    inner class FavoriteStoreViewHolder(private val binding: ItemChipPromotionBinding) :
        BaseViewHolder<PlaceholderStoreItem>(binding.root) {

        /**
         * The placeholder chip always shows the same prompt text, a silver marker and no close
         * icon, whatever its data holds.
         */
        override fun bind(data: PlaceholderStoreItem) {
            super.bind(data)
            binding.textViewShopPromotion.text =
                context.getText(R.string.promotions_filter_item_select_favorite_store)
            ImageViewCompat.setImageTintList(
                binding.imageViewShopPromotionMarker,
                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.silver))
            )
            binding.imageViewShopPromotionCloseIcon.gone()
        }
    }
}
