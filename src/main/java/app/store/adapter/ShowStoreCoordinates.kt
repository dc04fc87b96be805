/*
 * Opens navigation on the view at the store's location, passing its latitude and longitude as
 * strings.
 */
package app.store.adapter

import com.ixrara.clubcard.feature.store.model.StoreItem

object ShowStoreCoordinates : (StoreMapView, StoreItem) -> Unit {
    override fun invoke(view: StoreMapView, store: StoreItem) {
        view.openNavigation(
            store.storeRemote.getLocation().latitude.toString(),
            store.storeRemote.getLocation().longitude.toString())
    }
}
