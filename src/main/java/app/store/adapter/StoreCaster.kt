/*
 * Casts a StoreListItem to StoreItem and throws ClassCastException for any other type, so
 * showStores runs StoreFilter before it.
 */
package app.store.adapter

import com.ixrara.clubcard.feature.store.model.StoreListItem
import com.ixrara.clubcard.feature.store.model.StoreItem

internal object StoreCaster : (StoreListItem) -> StoreItem {
    override fun invoke(item: StoreListItem): StoreItem = item as StoreItem
}
