/*
 * Lists what the store detail presenter can ask of its screen: read the store id, show the store,
 * open navigation, place a map marker and control the favourite switch.
 */
package app.store.detail

import android.location.Location
import androidx.annotation.DrawableRes
import app.base.ViewContract
import com.ixrara.clubcard.feature.store.model.StoreItem

interface StoreDetailView : ViewContract {
    //info
    fun getStoreId(): String?
    fun showStore(store: StoreItem)

    //open location
    fun openNavigation(latitude: String, longitude: String)

    //map
    fun moveCameraTo(location: Location, @DrawableRes markerRes: Int)

    //favourites
    fun setFavouriteListeners()
    fun showFavouriteLimitReached()
    fun setFavouriteChecked()
}
