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
import app.ui.binding.FragmentStoresMapBinding
import app.util.AppUtils
import app.util.CollectionUtils
import app.util.runIfAllNonNull
import com.google.android.gms.maps.b_2
import com.google.android.gms.maps.c_2
import com.google.android.gms.maps.d_2
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixrara.clubcard.application.Application
import com.ixrara.clubcard.feature.store.model.StoreDiffCallback
import com.ixrara.clubcard.feature.store.model.StoreListItem
import com.ixrara.clubcard.feature.store.model.StoreLocal
import com.ixrara.clubcard.feature.store.model.StoreMarkerRenderer
import com.ixrara.clubcard.util.decoration.SpacingDecoration
import d.d.e.a.f_2
import sk.tesco.clubcard.R

/**
 * Map screen: store markers on the map, a bottom sheet listing the same stores, and a toolbar
 * search with autocomplete.
 */
class StoreMapFragment : MvpFragment<StoreLocatorPresenter, StoreMapView>(), StoreMapView {

    companion object Factory {
        fun create(): StoreMapFragment = StoreMapFragment()
    }

    private lateinit var binding: FragmentStoresMapBinding
    private var googleMap: c_2? = null
    private var clusterManager: d.d.e.a.g.c_2<StoreLocal>? = null
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    private lateinit var storeSearchView: SearchView
    private lateinit var storeAutoComplete: SearchView.SearchAutoComplete

    private fun addStoreMarker(storeItem: StoreLocal): LatLng {
        clusterManager?.f(storeItem)

        return LatLng(storeItem.storeRemote.latitude.toDouble(), storeItem.storeRemote.longitude.toDouble())
    }

    private fun moveCameraToRadius(point: LatLng, radiusKm: Int) {
        // Fixed 200 dp margin turned into pixels for this screen, e.g. 600 px at density 3.0.
        val padding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            200F,
            resources.displayMetrics
        )
        // Holds metres, not kilometres: radiusKm 5 gives 5000.
        val southwestKm = radiusKm * 1000
        val bounds = createBoundsAround(point, southwestKm.toDouble())
        val cameraUpdate = b_2.a(bounds, padding.toInt(), padding.toInt(), 0)

        googleMap?.b(cameraUpdate)
    }

    private fun createBoundsAround(center: LatLng, distanceMeters: Double): LatLngBounds {
        // Four calls share the centre and distance and differ only in the heading argument: 0, 90,
        // 180 and 270.
        return LatLngBounds.a()
            .b(f_2.a(center, distanceMeters, 0.0))
            .b(f_2.a(center, distanceMeters, 90.0))
            .b(f_2.a(center, distanceMeters, 180.0))
            .b(f_2.a(center, distanceMeters, 270.0))
            .a()
    }

    private fun showMoreStores(stores: List<StoreListItem>?) {
        runIfAllNonNull(context, stores) { _, safeStores ->
            val adapter = binding.bottomSheet.recyclerMoreStores.adapter as StoreAdapter
            adapter.submitList(safeStores)

            // An empty list leaves the sheet as it was, which is hidden at start. Once stores
            // exist, the sheet can no longer be hidden, and it is raised from HIDDEN to COLLAPSED.
            if (!CollectionUtils.isNullOrEmpty(safeStores)) {
                bottomSheetBehavior?.setHideable(false)
                if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_HIDDEN) {
                    bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }
        }
    }

    private fun initMap() {
        try {
            // A failure here is only logged, and map setup still goes ahead.
            d_2.a(Application.getInstance().applicationContext)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        binding.mapViewStores.a { map ->
            googleMap = map
            runIfAllNonNull(context, googleMap) { mapContext, googleMap ->
                try {
                    presenter.refreshStores()
                    googleMap.g(true)
                } catch (e: SecurityException) {
                    e.printStackTrace()
                }

                // A new instance is made on every map callback, and its renderer gets that same
                // instance.
                clusterManager = d.d.e.a.g.c_2(mapContext, googleMap)
                clusterManager?.m(
                    StoreMarkerRenderer(
                        mapContext,
                        googleMap,
                        clusterManager
                    )
                )
                clusterManager?.l()?.a { data: StoreLocal ->
                    showStoreDetails(data)
                }
                // The same object is registered with the map three times.
                googleMap.h(clusterManager)
                googleMap.i(clusterManager)
                googleMap.j(clusterManager)

                val uiSettings = googleMap.e()
                uiSettings.b(true)
            }
        }
    }

    private fun setupSearch(searchItem: MenuItem?) {
        // Needs a non-null item whose action view is a SearchView; otherwise this cast throws.
        storeSearchView = searchItem?.actionView as SearchView
        storeAutoComplete = storeSearchView.findViewById<View>(R.id.search_src_text)
                as SearchView.SearchAutoComplete

        searchItem?.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                setToolbarIconsVisible(View.INVISIBLE)
                return true
            }

            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                context?.let {
                    AppUtils.logEvent(it, "more_store_magnifier")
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

    private fun setupMoreStoresList() {
        context?.let {
            binding.bottomSheet.recyclerMoreStores.addItemDecoration(SpacingDecoration(it, R.dimen.space_hairline))
            binding.bottomSheet.recyclerMoreStores.layoutManager = LinearLayoutManager(it, RecyclerView.VERTICAL, false)

            val adapter = StoreAdapter(it, StoreDiffCallback(), presenter)
            binding.bottomSheet.recyclerMoreStores.adapter = adapter
            adapter.setItemClickListener { item, _ ->
                if (item is StoreLocal) {
                    showStoreDetails(item)
                }
            }
        }
    }

    private fun setupBottomSheet() {
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet.layoutBottomSheet)

        // Starts hidden and hideable. showMoreStores turns hideable off when stores arrive.
        bottomSheetBehavior?.setHideable(true)
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        bottomSheetBehavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // slideOffset runs from -1 (hidden) through 0 (collapsed) to 1 (expanded). At 0.5
                // the handle turns 90 degrees, and it flips fully when expanded.
                binding.bottomSheet.imageViewHandle.rotationX = slideOffset * 180
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
            }
        })
        binding.bottomSheet.imageViewHandle.setOnClickListener {
            // Only COLLAPSED leads to EXPANDED. Any other state, including mid-drag, goes to
            // COLLAPSED.
            bottomSheetBehavior?.state = if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_COLLAPSED)
                BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    private fun setupMenu() {
        inflateToolbarMenu(R.menu.menu_store_search)

        val menu = toolbarMenu
        setupSearch(menu?.findItem(R.id.action_store_search))
    }

    private fun requestLocationPermission() {
        context?.let {
            // Below API 23 the permission is granted at install, so settings are resolved straight
            // away.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (AppUtils.arePermissionsGranted(it, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    presenter.resolveLocationSettings()
                } else {
                    // Request code 12 must match the branch in onRequestPermissionsResult.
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
        binding = FragmentStoresMapBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupMenu()
        setupBottomSheet()

        binding.bottomSheet.buttonVelnoRa.setOnClickListener {
            context?.let {
                AppUtils.logEvent(it, "more_store_list_favourite")
            }

            baseActivity?.showFragment(VelnoRaFragment.create(),
                    requestFocus = BaseActivity.REQUEST_FOCUS.ADD)
        }

        // The map view gets the saved state before initMap asks it for the map.
        binding.mapViewStores.b(savedInstanceState)
        // This runs before initMap, so an early enableMyLocation finds no map and does nothing.
        requestLocationPermission()
        initMap()
        setupMoreStoresList()

        // Runs last, after the list adapter has been set.
        presenter.loadData()
    }

    override fun onDestroy() {
        super.onDestroy()

        try {
            googleMap?.g(false)
        } catch (e: SecurityException) {
            e.printStackTrace()
        }
        binding.mapViewStores.c()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.mapViewStores.d()
    }

    override fun onPause() {
        super.onPause()
        binding.mapViewStores.e()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            12 -> {
                // An empty result, such as an interrupted request, counts as a denial.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    context?.let {
                        AppUtils.logEvent(it, "more_store_location_approve")
                    }
                    presenter.resolveLocationSettings()
                } else {
                    context?.let {
                        AppUtils.logEvent(it, "more_store_location_deny")
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        binding.mapViewStores.f()
    }

    override fun onStop() {
        super.onStop()
        binding.mapViewStores.g()

        try {
            googleMap?.g(false)
        } catch (e: SecurityException) {
            e.printStackTrace()
        }
    }

    /**
     * Does nothing until the map callback has stored googleMap.
     */
    override fun enableMyLocation() {
        googleMap?.let { map ->
            map.g(true)
            val uiSettings = map.e()
            uiSettings.b(true)
        }
    }

    override fun openNavigation(latitude: String?, longitude: String?) {
        context?.let {
            AppUtils.logEvent(it, "more_store_list_navigation")
        }

        val navigationIntent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.format_navigation_intent, latitude, longitude)))

        try {
            startActivity(navigationIntent)
        } catch (e: ActivityNotFoundException) {
            showToast(R.string.error_navigation)
        }
    }

    override fun setFavouriteVisible(visible: Boolean) {
        binding.bottomSheet.buttonVelnoRa.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun moveCamera(point: LatLng, radiusKm: Int) {
        moveCameraToRadius(point, radiusKm)
    }

    override fun showStores(stores: List<StoreListItem>) {
        // Results that arrive before the map is ready are dropped, and the list below is not
        // updated either.
        if (googleMap != null) {
            // The marker set is rebuilt in full on each call. g() runs before any marker is added,
            // and h() only after all have been added.
            clusterManager?.g()

            val storesAsStoreItems = stores
                    .asSequence()
                    .filter(StoreFilter)
                    .map(StoreCaster)
                    .toList()

            storesAsStoreItems.forEach(this::addStoreMarker)

            clusterManager?.h()

            showMoreStores(stores)
        }
    }

    override fun setSearchSuggestions(suggestions: List<StoreLocal>?) {
        context?.let {
            storeAutoComplete.setAdapter(FilterableArrayAdapter(it,
                    android.R.layout.simple_list_item_1,
                    suggestions))
        }
    }

    override fun setUpViews() {
        fragmentComponent.inject(this)
    }

    internal fun showStoreDetails(storeItem: StoreLocal) {
        context?.let {
            AppUtils.logEvent(it, "more_store_list_store")
        }

        baseActivity?.showFragment(
                StoreDetailFragment.newInstance(storeItem.id),
                requestFocus = BaseActivity.REQUEST_FOCUS.ADD
        )
    }
}
