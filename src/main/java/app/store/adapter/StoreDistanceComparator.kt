package app.store.adapter

import com.ixrara.clubcard.feature.store.model.StoreItem
import java.util.Comparator

object StoreDistanceComparator : Comparator<StoreItem> {
    override fun compare(store1: StoreItem, store2: StoreItem): Int {
        // Ascending by distance, so the nearer store sorts first.
        return store1.storeRemote.getDistanceKm().compareTo(store2.storeRemote.getDistanceKm())
    }
}
