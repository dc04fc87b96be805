/*
 * Shows a RecyclerView list that mixes store rows and section titles, with diffing done by the
 * ItemCallback passed to the throttled list adapter base. Each item's itemType picks the holder
 * that onCreateViewHolder builds. Each holder's bind then fills its views from the item. Store
 * rows pass navigation taps to the presenter, and title rows turn a string resource into text.
 */
package app.store.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import app.base.BaseViewHolder
import app.base.ThrottledListAdapter
import app.ui.binding.ItemStoreBinding
import app.ui.binding.ItemTitleBinding
import com.ixrara.clubcard.feature.store.model.StoreItem
import com.ixrara.clubcard.feature.store.model.StoreListItem
import com.ixrara.clubcard.feature.store.model.StoreSectionTitle
import com.ixrara.clubcard.util.AppUtils
import sk.tesco.clubcard.R
import kotlin.math.roundToInt

/**
 * The context is used for inflation and for colour and string lookups inside both inner holders.
 */
class StoreAdapter(val context: Context, itemDiffUtil: DiffUtil.ItemCallback<StoreListItem>,
                   val presenter: StoreLocatorPresenter) : ThrottledListAdapter<StoreListItem>(itemDiffUtil) {

    /**
     * Any itemType other than 1 or 2 makes onCreateViewHolder throw.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).itemType

    // View type 1 is a store row, 2 is a section title
    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<StoreListItem> = when (viewType) {
        1 -> StoreViewHolder(ItemStoreBinding.inflate(LayoutInflater.from(context), parent, false))
        2 -> TitleViewHolder(ItemTitleBinding.inflate(LayoutInflater.from(context), parent, false))
        else -> throw RuntimeException("unspecified viewType for StoreAdapter")
    } as BaseViewHolder<StoreListItem>

    inner class StoreViewHolder(private val binding: ItemStoreBinding) : BaseViewHolder<StoreItem>(binding.root) {

        override fun bind(data: StoreItem) {
            super.bind(data)

            binding.viewStoreTypeBackground.setBackgroundColor(ContextCompat.getColor(context, data.storeRemote.type.color))
            binding.imageIconStore.setImageResource(data.getIcon())
            // The listener is replaced on every bind, so a recycled row opens the store it shows
            // now.
            binding.imageIconNavigate.setOnClickListener({ presenter.showStoreOnMap(data) })
            binding.textStoreName.text = data.storeRemote.name
            // The distance from the device once a position is known (getDistanceKm), in metres
            val distance = (data.storeRemote.getDistanceKm() * 1000).roundToInt()
            binding.textStoreAddress.text = context.getString(R.string.store_distance_address_format,
                    distance, data.storeRemote.address, data.storeRemote.cityName)
            // The same rounded metre value feeds both the address line and the distance label.
            binding.textStoreDistance.text = context.getString(R.string.store_distance_format, distance)
            // The pair's Boolean picks the status colour, and its second value is the shown text.
            val (opened, status) = data.storeRemote.getOpeningStatus(context)
            binding.textStoreStatus.text = status
            binding.textStoreStatus.setTextColor(AppUtils.colorForState(context, opened))
        }

    }

    inner class TitleViewHolder(private val binding: ItemTitleBinding) : BaseViewHolder<StoreSectionTitle>(binding.root) {

        override fun bind(data: StoreSectionTitle) {
            super.bind(data)

            // The title is a string resource id, resolved when the row is bound.
            binding.textTitle.text = context.getString(data.title)
        }

    }

}
