/*
 * Drives the store map screen: keeps the store list sorted by distance from the device and pushes
 * it, with camera moves, to the attached view. Construction subscribes to the repository's store
 * state, and a Loading or Empty state calls loadData, which restarts location updates and fetches
 * stores. Location fixes and API results both write the shared stores and lastLocation fields.
 * Every list shown passes through prepareStores, which re-sorts the cache when a fix is known.
 */
package app.store.adapter

import android.annotation.SuppressLint
import android.location.Location
import app.base.BasePresenter
import app.util.isNotNullOrEmpty
import app.util.nullIfEmpty
import app.util.runIfAllNonNull
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.maps.model.LatLng
import com.ixrara.clubcard.feature.store.model.StoreItem
import com.ixrara.clubcard.feature.store.model.StoreItemState
import com.ixrara.clubcard.feature.store.model.StoreListItem
import com.ixrara.clubcard.feature.store.model.StoreRepository
import com.ixrara.clubcard.util.RequestHandler
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.Flowable
import io.reactivex.Observable
import pl.charmas.android.reactivelocation2.ReactiveLocationProvider
import java.util.Collections
import javax.inject.Inject

class StoreLocatorPresenter @Inject constructor(
    private val subManager: RequestHandler,
    private val storeManager: StoreRepository,
    private val locationProvider: ReactiveLocationProvider) : BasePresenter<StoreMapView>() {
    var stores: List<StoreItem>? = null
    /**
     * Most recent fix, null until the first update; it decides whether the camera centres on the
     * device or on the default position.
     */
    private var lastLocation: Location? = null
    private var locationDisposable: Disposable? = null

    init {
        // identity makes the when an expression, so the compiler requires it to cover every
        // StoreItemState.
        subManager.observe(storeManager.storeSubject, Consumer<StoreItemState> { state ->
            identity(when (state) {
                StoreItemState.StoreItemStateLoading -> loadData()
                StoreItemState.StoreItemStateEmpty -> loadData()
            })
        })
    }


    private fun observeLocation() {
        // A reload replaces the previous location subscription instead of adding another.
        locationDisposable?.dispose()
        // The map step records the fix and re-sorts the cache before the consumer runs, then emits
        // the cached list itself, which may still be null.
        val locationStream = getLocationStream()
            .map(Function<Location, List<StoreItem>?> { location ->
                lastLocation = location
                updateStoreDistances(location)
                this.stores
            })

        locationDisposable = subManager.subscribe(locationStream, Consumer<List<StoreItem>?> { stores ->
            view?.showStores(prepareStores(stores))
            lastLocation?.let { location ->
                view?.moveCamera(LatLng(location.latitude, location.longitude), 2)
            }
        })
    }

    /**
     * Starts three independent subscriptions: location, the favourites flag from storesSingle, and
     * the API list. Nothing orders their results, so each path reads the shared fields.
     */
    fun loadData() {
        observeLocation()

        subManager.subscribe(
            storeManager.storesSingle,
            Consumer<List<StoreItem>> { velnoRa ->
                view?.setFavouriteVisible(velnoRa.isNotEmpty())
            })

        subManager.subscribe(
            loadStoresFromApi(),
            Consumer<List<StoreItem>> { storeItems ->
                view?.apply {
                    this@StoreLocatorPresenter.stores = storeItems
                    setSearchSuggestions(this@StoreLocatorPresenter.stores ?: ArrayList())
                    showStores(prepareStores(this@StoreLocatorPresenter.stores))

                    // Copied to a local because a mutable property cannot be smart-cast after its
                    // null check.
                    val location = lastLocation
                    if (location != null) {
                        view?.moveCamera(LatLng(location.latitude, location.longitude), 2)
                    } else {
                        // no known position yet: fall back to the repository's default position
                        moveCamera(storeManager.getDefaultLatLng(), 100)
                    }
                }
            })
    }

    /**
     * Redraws from the cache without reloading, and does nothing while the cache fails
     * isNotNullOrEmpty.
     */
    fun refreshStores() {
        if (isNotNullOrEmpty(this.stores))
        view?.showStores(prepareStores(this.stores))
    }

    private fun createHighAccuracyRequest(): LocationRequest {
        return LocationRequest.create()
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
    }

    @SuppressLint("MissingPermission")
    private fun getLocationStream(): Observable<Location> {
        return locationProvider
            .getUpdatedLocation(createHighAccuracyRequest())
    }

    private fun createSingleUpdateRequest(): LocationRequest {
        return LocationRequest.create()
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            .setNumUpdates(1)
    }

    private fun checkLocationSettings(): Observable<LocationSettingsResult> {
        return locationProvider
            .checkLocationSettings(LocationSettingsRequest.Builder()
                .addLocationRequest(createSingleUpdateRequest())
                .setAlwaysShow(true)
                .build())
    }

    private fun getDistanceComparator(): Comparator<StoreItem> = StoreDistanceComparator

    /**
     * doOnNext caches each list before any subscriber sees it.
     */
    private fun loadStoresFromApi(): Flowable<List<StoreItem>> {
        return storeManager.loadStores().doOnNext(Consumer<List<StoreItem>> { this.stores = it })
    }

    /**
     * Sorts this.stores, not the argument, then copies the argument into a new list. Null or empty
     * input gives an empty list.
     */
    private fun prepareStores(stores: List<StoreItem>?): List<StoreListItem> {
        updateStoreDistances(lastLocation)
        return ArrayList<StoreListItem>().apply {
            nullIfEmpty(stores)?.let { addAll(it) }
        }
    }

    /**
     * With no fix the order is left unchanged. Otherwise each store's distance is recomputed and
     * the cache is sorted in place, nearest first.
     */
    private fun updateStoreDistances(current: Location?) {
        if (current == null) return

        this.stores?.forEach { item ->
            item.storeRemote.updateDistance(current)
        }
        Collections.sort(this.stores, getDistanceComparator())
    }

    override fun detachView() {
        super.detachView()
        subManager.disposeAll()
    }

    /**
     * If the user can fix the settings, starts the resolution on the host activity. Any other
     * status enables my-location. Errors are only logged.
     */
    fun resolveLocationSettings() {
        val result = checkLocationSettings()
        subManager.subscribe(result, Consumer<LocationSettingsResult> { locationSettingsResult ->
            val status = locationSettingsResult.status
            if (status.statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                // request code 1 identifies the settings resolution result
                view?.apply { status.startResolutionForResult(getHostActivity(), 1) }
            } else {
                view?.enableMyLocation()
            }
        }, ErrorLogger)
    }

    fun showStoreOnMap(data: StoreItem) {
        runIfAllNonNull(view, data, ShowStoreCoordinates)
    }

    private fun <T> identity(t: T): T {
        return t
    }
}
