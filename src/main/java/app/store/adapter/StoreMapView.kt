/*
 * Contract through which the presenter drives the store map screen: it pushes store lists, search
 * suggestions and camera targets, and asks for location, navigation and the host Activity.
 * StoreMapFragment implements it.
 */
package app.store.adapter

import android.app.Activity
import app.base.ViewContract
import com.google.android.gms.maps.model.LatLng
import com.ixrara.clubcard.feature.store.model.StoreListItem
import com.ixrara.clubcard.feature.store.model.StoreItem

interface StoreMapView : ViewContract {

    fun setFavouriteVisible(visible: Boolean)

    fun moveCamera(point: LatLng, radiusKm: Int)

    fun showStores(stores: List<StoreListItem>)

    fun enableMyLocation()

    fun openNavigation(latitude: String?, longitude: String?)

    fun setSearchSuggestions(suggestions: List<StoreItem>?)

    fun getHostActivity(): Activity
}
