package app.store.adapter

import com.ixrara.clubcard.feature.store.model.StoreListItem
import com.ixrara.clubcard.feature.store.model.StoreItem

/**
 * Keeps only StoreItem items. It is paired with StoreCaster so the cast there cannot meet another
 * type.
 */
internal object StoreFilter : (StoreListItem) -> Boolean {
    override fun invoke(item: StoreListItem): Boolean = item is StoreItem
}
