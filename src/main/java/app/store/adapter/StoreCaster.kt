package app.store.adapter

import com.ixrara.clubcard.feature.store.model.StoreListItem
import com.ixrara.clubcard.feature.store.model.StoreLocal

internal object StoreCaster : (StoreListItem) -> StoreLocal {
    /**
     * Must run after StoreFilter, because any other StoreListItem makes this cast throw.
     */
    override fun invoke(item: StoreListItem): StoreLocal = item as StoreLocal
}
