/*
 * Binds favourite stores as rows with an icon, the store name, a formatted distance and address
 * line, and a switch. Each bound row forwards switch changes through the public
 * checkedChangeListener, passing the store and the row's itemView, so the owner decides what a
 * toggle does.
 */
package app.more

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.base.BaseViewHolder
import app.base.ThrottledListAdapter
import app.ui.binding.FavouriteStoreItemBinding
import com.ixrara.clubcard.feature.store.model.StoreItem
import sk.tesco.clubcard.R

class FavouriteStoreAdapter(val context: Context, diffUtil: DiffUtil.ItemCallback<StoreItem>) :
    ThrottledListAdapter<StoreItem>(diffUtil) {

    /**
     * Set by the owning screen; while it is null, switch changes are dropped.
     */
    var checkedChangeListener: ((StoreItem, View) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<StoreItem> {
        val binding = FavouriteStoreItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return StoreViewHolder(binding)
    }

    inner class StoreViewHolder(private val binding: FavouriteStoreItemBinding) :
        BaseViewHolder<StoreItem>(binding.root) {
        override fun bind(data: StoreItem) {
            super.bind(data)

            binding.imageListIconStore.setImageResource(data.getIcon())
            binding.textListStoreName.text = data.storeRemote.name
            // Arguments go in the format's order: distance, then street address, then city name.
            binding.textListStoreAddress.text = context.getString(
                R.string.store_distance_address_format,
                data.storeRemote.distance,
                data.storeRemote.address,
                data.storeRemote.cityName
            )

            // Detaching the listener first stops a recycled row's previous listener from firing,
            // with the old store, when isChecked is forced on.
            binding.switchFavouriteStore.setOnCheckedChangeListener(null)
            binding.switchFavouriteStore.isChecked = true
            // The listener captures this bind's data, so it always reports the store currently
            // shown in the row.
            binding.switchFavouriteStore.setOnCheckedChangeListener { _, _ -> checkedChangeListener?.invoke(data, itemView) }
        }
    }
}
