/*
 * Shows stores as clustered markers on a Google map and as a list in a bottom sheet, with a
 * toolbar search whose suggestions open a store's detail screen. onViewCreated sets up the menu,
 * the bottom sheet, the map view, the location permission, the asynchronous map and the list, then
 * asks the presenter to load data. The presenter answers through the StoreMapView methods such as
 * showStores, moveCamera and setSearchSuggestions. googleMap and clusterManager stay null until
 * the getMapAsync callback runs, so map calls made before then do nothing. The fragment's
 * lifecycle callbacks are passed on to the MapView.
 */
package app.store.adapter

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.base.MvpFragment
import app.velnora.VelnoRaFragment
import app.store.detail.StoreDetailFragment
import app.ui.binding.StoresMapBinding
import app.util.arePermissionsGranted
import app.util.isNullOrEmpty
import app.util.logEvent
import app.util.runIfAllNonNull
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.maps.android.SphericalUtil
import com.google.maps.android.clustering.ClusterManager
import com.ixrara.clubcard.application.Application
import com.ixrara.clubcard.feature.store.model.StoreDiffCallback
import com.ixrara.clubcard.feature.store.model.StoreListItem
import com.ixrara.clubcard.feature.store.model.StoreItem
import com.ixrara.clubcard.feature.store.model.StoreMarkerRenderer
import com.ixrara.clubcard.util.decoration.SpacingDecoration
import sk.tesco.clubcard.R

class StoreMapFragment : MvpFragment<StoreLocatorPresenter, StoreMapView>(), StoreMapView {

    companion object Factory {
        fun create(): StoreMapFragment = StoreMapFragment()
    }

    private lateinit var binding: StoresMapBinding
    /**
     * Assigned only in the getMapAsync callback, so every use goes through a null check.
     */
    private var googleMap: GoogleMap? = null
    /**
     * Holds the StoreItem markers. It is created after the map is ready, and showStores clears and
     * refills it.
     */
    private var clusterManager: ClusterManager<StoreItem>? = null
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    /**
     * Both lateinit fields are set in setupSearch, so setSearchSuggestions throws if it is called
     * before setupMenu has run.
     */
    private lateinit var storeSearchView: SearchView
    private lateinit var storeAutoComplete: SearchView.SearchAutoComplete

    /**
     * Queues the item in the cluster manager, where it is only drawn on the next cluster() call,
     * and returns its position from storeRemote's latitude and longitude.
     */
    private fun addStoreMarker(storeItem: StoreItem): LatLng {
        clusterManager?.addItem(storeItem)

        return LatLng(storeItem.storeRemote.latitude.toDouble(), storeItem.storeRemote.longitude.toDouble())
    }

    /**
     * Animates the camera to fit a square reaching radiusKm from point in each compass direction,
     * so 5 km gives a box about 10 km across.
     */
    private fun moveCameraToRadius(point: LatLng, radiusKm: Int) {
        // The bounds are fitted into a fixed 200 dp square, in pixels for this screen (e.g. 600 px
        // at density 3.0), with no padding.
        val boxSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            200F,
            resources.displayMetrics
        )
        // radiusKm 5 gives 5000.
        val radiusMetres = radiusKm * 1000
        val bounds = createBoundsAround(point, radiusMetres.toDouble())
        val cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, boxSize.toInt(), boxSize.toInt(), 0)

        googleMap?.animateCamera(cameraUpdate)
    }

    /**
     * Adds the four points at distanceMeters due north (0°), east (90°), south (180°) and west
     * (270°) of center; SphericalUtil.computeOffset measures along the sphere, and the bounds are
     * the smallest box holding them.
     */
    private fun createBoundsAround(center: LatLng, distanceMeters: Double): LatLngBounds {
        return LatLngBounds.builder()
            .include(SphericalUtil.computeOffset(center, distanceMeters, 0.0))
            .include(SphericalUtil.computeOffset(center, distanceMeters, 90.0))
            .include(SphericalUtil.computeOffset(center, distanceMeters, 180.0))
            .include(SphericalUtil.computeOffset(center, distanceMeters, 270.0))
            .build()
    }

    /**
     * Sends the full list to the adapter, including entries that are not StoreItem, which the map
     * drops. A non-empty list makes the sheet non-hideable and moves it from hidden to collapsed,
     * while an empty list leaves the sheet as it is.
     */
    private fun showMoreStores(stores: List<StoreListItem>?) {
        runIfAllNonNull(context, stores) { _, safeStores ->
            val adapter = binding.bottomSheet.moreStoresList.adapter as StoreAdapter
            adapter.submitList(safeStores)

            if (!isNullOrEmpty(safeStores)) {
                bottomSheetBehavior?.setHideable(false)
                if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_HIDDEN) {
                    bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }
        }
    }

    private fun initMap() {
        try {
            // A failure here is only printed, and map setup goes on anyway.
            MapsInitializer.initialize(Application.instance.applicationContext)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        binding.mapViewStores.getMapAsync { map ->
            googleMap = map
            runIfAllNonNull(context, googleMap) { mapContext, googleMap ->
                try {
                    // refreshStores comes before setMyLocationEnabled, so a SecurityException from
                    // a missing location permission cannot skip the refresh.
                    presenter.refreshStores()
                    googleMap.setMyLocationEnabled(true)
                } catch (e: SecurityException) {
                    e.printStackTrace()
                }

                clusterManager = ClusterManager(mapContext, googleMap)
                clusterManager?.setRenderer(
                    StoreMarkerRenderer(
                        mapContext,
                        googleMap,
                        clusterManager
                    )
                )
                // Tapping the info window of a single store marker opens that store's details.
                clusterManager?.renderer?.setOnClusterItemInfoWindowClickListener { data: StoreItem ->
                    showStoreDetails(data)
                }
                // The cluster manager gets camera-idle events so it re-clusters after each move,
                // and marker and info-window clicks so that its renderer's listener fires.
                googleMap.setOnCameraIdleListener(clusterManager)
                googleMap.setOnMarkerClickListener(clusterManager)
                googleMap.setOnInfoWindowClickListener(clusterManager)

                val uiSettings = googleMap.uiSettings
                uiSettings.setMyLocationButtonEnabled(true)
            }
        }
    }

    private fun setupSearch(searchItem: MenuItem?) {
        // The menu item's action view must be a SearchView or the cast throws.
        storeSearchView = searchItem?.actionView as SearchView
        storeAutoComplete = storeSearchView.findViewById<View>(R.id.search_src_text)
                as SearchView.SearchAutoComplete

        searchItem?.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                // INVISIBLE hides the toolbar icons while keeping their space, and returning true
                // lets the collapse go ahead.
                setToolbarIconsVisible(View.INVISIBLE)
                return true
            }

            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                context?.let {
                    it.logEvent("more_store_magnifier")
                }

                setToolbarIconsVisible(View.VISIBLE)
                return true
            }
        })

        this.storeAutoComplete.setDropDownBackgroundResource(R.drawable.rounded_white_background)

        // Suggestions drop down only once two characters have been typed.
        this.storeAutoComplete.setThreshold(2)

        this.storeAutoComplete.onItemClickListener = StoreSearchClickListener(this.storeAutoComplete, this)
    }

    /**
     * Runs only while a context is attached. Row clicks open details only for StoreItem rows, and
     * other rows ignore them.
     */
    private fun setupMoreStoresList() {
        context?.let {
            binding.bottomSheet.moreStoresList.addItemDecoration(SpacingDecoration(it, R.dimen.space_hairline))
            binding.bottomSheet.moreStoresList.layoutManager = LinearLayoutManager(it, RecyclerView.VERTICAL, false)

            val adapter = StoreAdapter(it, StoreDiffCallback(), presenter)
            binding.bottomSheet.moreStoresList.adapter = adapter
            adapter.itemClickListener = { item, _ ->
                if (item is StoreItem) {
                    showStoreDetails(item)
                }
            }
        }
    }

    /**
     * The sheet starts hidden and hideable, and showMoreStores later pins it open once stores
     * arrive.
     */
    private fun setupBottomSheet() {
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet.content)

        bottomSheetBehavior?.setHideable(true)
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        bottomSheetBehavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // slideOffset runs from 0 when collapsed to 1 when expanded, so the handle flips
                // from 0° to 180°. Negative offsets while hiding turn it the other way.
                binding.bottomSheet.handleImage.rotationX = slideOffset * 180
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
            }
        })
        binding.bottomSheet.handleImage.setOnClickListener {
            // From collapsed a tap expands the sheet, and from any other state, hidden included,
            // it collapses.
            bottomSheetBehavior?.state = if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_COLLAPSED)
                BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    private fun setupMenu() {
        inflateToolbarMenu(R.menu.menu_store_search)

        val menu = toolbarMenu
        // findItem returns null if the inflated menu has no such item.
        setupSearch(menu?.findItem(R.id.action_store_search))
    }

    /**
     * Below API 23 permissions are granted at install, so the method goes straight to
     * resolveLocationSettings. Otherwise it asks with request code 12, which
     * onRequestPermissionsResult matches.
     */
    private fun requestLocationPermission() {
        context?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (it.arePermissionsGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    presenter.resolveLocationSettings()
                } else {
                    requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 12)
                }
            } else {
                presenter.resolveLocationSettings()
            }
        }
    }

    override fun getTitleResId(): Int? = R.string.analytics_screen_stores_list

    override fun getHostActivity(): Activity {
        return baseActivity as Activity
    }

    override fun hasUpButton(): Boolean {
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates with the fragment's own layoutInflater and no parent, and ignores the inflater
        // and container passed in.
        binding = StoresMapBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupMenu runs first so that storeAutoComplete exists before any suggestions arrive.
        setupMenu()
        setupBottomSheet()

        binding.bottomSheet.velnoRaButton.setOnClickListener {
            context?.let {
                it.logEvent("more_store_list_favourite")
            }

            baseActivity?.showFragment(VelnoRaFragment.createFragment(),
                    transactionType = BaseActivity.TransactionType.ADD)
        }

        // The MapView must get onCreate with the saved state before initMap calls getMapAsync.
        binding.mapViewStores.onCreate(savedInstanceState)
        requestLocationPermission()
        initMap()
        // The list adapter is in place before loadData asks the presenter for stores.
        setupMoreStoresList()

        presenter.loadData()
    }

    override fun onDestroyView() {
        try {
            // The my-location layer is turned off before the map view is destroyed, and a
            // SecurityException is only printed.
            googleMap?.setMyLocationEnabled(false)
        } catch (e: SecurityException) {
            e.printStackTrace()
        }
        binding.mapViewStores.onDestroy()
        super.onDestroyView()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.mapViewStores.onLowMemory()
    }

    override fun onPause() {
        super.onPause()
        binding.mapViewStores.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            12 -> {
                // An empty grantResults, as when the request is cancelled, counts as a denial: the
                // method logs it and does nothing more.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    context?.let {
                        it.logEvent("more_store_location_approve")
                    }
                    presenter.resolveLocationSettings()
                } else {
                    context?.let {
                        it.logEvent("more_store_location_deny")
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        binding.mapViewStores.onResume()
    }

    /**
     * This turns the my-location layer off when the fragment stops, and enableMyLocation turns it
     * back on when the presenter calls it.
     */
    override fun onStop() {
        super.onStop()
        binding.mapViewStores.onStop()

        try {
            googleMap?.setMyLocationEnabled(false)
        } catch (e: SecurityException) {
            e.printStackTrace()
        }
    }

    /**
     * Does nothing if the map is not ready yet.
     */
    override fun enableMyLocation() {
        googleMap?.let { map ->
            map.setMyLocationEnabled(true)
            val uiSettings = map.uiSettings
            uiSettings.setMyLocationButtonEnabled(true)
        }
    }

    override fun openNavigation(latitude: String?, longitude: String?) {
        context?.let {
            it.logEvent("more_store_list_navigation")
        }

        // Latitude and longitude are put into the format string exactly as given.
        val navigationIntent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.format_navigation_intent, latitude, longitude)))

        try {
            startActivity(navigationIntent)
        } catch (e: ActivityNotFoundException) {
            // This runs when no installed app can handle the navigation intent.
            showToast(R.string.error_navigation)
        }
    }

    override fun setFavouriteVisible(visible: Boolean) {
        // GONE also takes the button out of the layout, so no space is left behind.
        binding.bottomSheet.velnoRaButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun moveCamera(point: LatLng, radiusKm: Int) {
        moveCameraToRadius(point, radiusKm)
    }

    /**
     * Before the map is ready the whole call is ignored, the bottom-sheet list included. For
     * example, three StoreItem entries and one other entry give three markers but four list rows.
     */
    override fun showStores(stores: List<StoreListItem>) {
        if (googleMap != null) {
            // The marker set is rebuilt in full on each call. clearItems() runs before any marker
            // is added, and cluster() only after all have been added.
            clusterManager?.clearItems()

            val storesAsStoreItems = stores
                    .asSequence()
                    .filter(StoreFilter)
                    .map(StoreCaster)
                    .toList()

            storesAsStoreItems.forEach(this::addStoreMarker)

            clusterManager?.cluster()

            showMoreStores(stores)
        }
    }

    /**
     * Each call replaces the autocomplete's adapter with a new one built from the given list.
     */
    override fun setSearchSuggestions(suggestions: List<StoreItem>?) {
        context?.let {
            storeAutoComplete.setAdapter(FilterableArrayAdapter(it,
                    android.R.layout.simple_list_item_1,
                    suggestions))
        }
    }

    override fun setUpViews() {
        fragmentComponent.inject(this)
    }

    /**
     * It is internal so that StoreSearchClickListener can call it. ADD opens the detail screen on
     * top of this fragment and passes the store's id and distance in kilometres.
     */
    internal fun showStoreDetails(storeItem: StoreItem) {
        context?.let {
            it.logEvent("more_store_list_store")
        }

        baseActivity?.showFragment(
                StoreDetailFragment.newInstance(storeItem.id, storeItem.storeRemote.getDistanceKm()),
                transactionType = BaseActivity.TransactionType.ADD
        )
    }
}
