package app.store.adapter

import com.ixrara.clubcard.feature.store.model.StoreItem
import java.util.Comparator

object StoreDistanceComparator : Comparator<StoreItem> {
    override fun compare(store1: StoreItem, store2: StoreItem): Int {
        // Ascending by distance. For example, 5.0 versus 12.0 gives -7, so the nearer store sorts
        // first.
        return (store1.storeRemote.getDistanceKm() - store2.storeRemote.getDistanceKm()).toInt()
    }
}
