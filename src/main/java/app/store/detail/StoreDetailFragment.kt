/*
 * Shows one store's detail screen: name, address with distance, phone numbers, opening hours, a
 * static map and a favourite switch. The fragment is the passive view for its presenter.
 * onViewCreated sets up the two lists, the map and the click handlers, then asks the presenter to
 * load the store, and the result comes back through showStore. The presenter is asked for map
 * content only once getMapAsync delivers the map. The MapView receives the fragment's resume,
 * pause, stop, destroy-view and low-memory callbacks, and the arguments carry the store id and an
 * optional distance in kilometres.
 */
package app.store.detail

import android.animation.Animator
import android.content.ActivityNotFoundException
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.MvpFragment
import app.store.picker.diff.OpeningTimeDiffCallback
import app.store.picker.diff.PhoneNumberDiffCallback
import app.ui.binding.StoreDetailBinding
import app.util.disableView
import app.util.enableView
import app.util.forEachView
import app.util.gone
import app.util.invisible
import app.util.isNullOrEmpty
import app.util.logEvent
import app.util.logSwitchEvent
import app.util.runIfAllNonNull
import app.util.visible
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.ixrara.clubcard.application.Application
import com.ixrara.clubcard.feature.store.model.StoreItem
import com.ixrara.clubcard.util.decoration.LinearSpacingDecoration
import sk.tesco.clubcard.R
import kotlin.math.roundToInt

class StoreDetailFragment : MvpFragment<StorePickerPresenter, StoreDetailView>(), StoreDetailView {

    override fun getTitleResId(): Int? = R.string.analytics_screen_store_detail
    override fun hasUpButton() = true

    /**
     * Null until the getMapAsync callback runs, so moveCameraTo and addMarker silently do nothing
     * before then.
     */
    private var map: GoogleMap? = null
    /**
     * Assigned in onCreateView; every method that touches views relies on it having been inflated
     * first.
     */
    private lateinit var binding: StoreDetailBinding

    /**
     * Null when the fragment has no arguments; newInstance always sets it.
     */
    override fun getStoreId(): String? = arguments?.getString(ARG_STORE_ID)

    /**
     * Fills the header, the phone list and the opening hours from one loaded store; the lists'
     * adapters must already be attached by the init methods.
     */
    override fun showStore(store: StoreItem) {
        binding.imageListIconStore.setImageResource(store.getIcon())
        binding.textDetailStoreName.text = store.storeRemote.name
        // The distance is passed in kilometres and converted to whole metres, e.g. 0.8 km becomes
        // 800.
        binding.textDetailStoreAddress.text = context?.getString(
            R.string.store_distance_address_format,
            // the distance from the device that the store list computed, else the store's own
            ((arguments?.getFloat(ARG_DISTANCE_KM)?.takeIf { it != 0f } ?: store.storeRemote.getDistanceKm()) * 1000).roundToInt(),
            store.storeRemote.address,
            store.storeRemote.zipcode
        )

        val phoneNumbers = store.storeRemote.getPhoneNumbers()
        // With no numbers, both the call icon and the list are hidden; nothing shows them again if
        // a later store has numbers.
        if (isNullOrEmpty(phoneNumbers)) {
            binding.imageIconCall.gone()
            binding.recyclerStoreNumbers.gone()
        } else {
            // This cast only works because initStoreNumbers attached a PhoneNumberAdapter before
            // the store was loaded.
            val adapter = binding.recyclerStoreNumbers.adapter as PhoneNumberAdapter
            adapter.submitList(phoneNumbers)
        }

        // The status line and the weekly list are updated together, only when both a context and
        // the full opening data are present.
        runIfAllNonNull(context, store.storeRemote.openingFull) { safeContext, openingTimeList ->
            val todayOpeningHours = store.storeRemote.getOpeningStatus(safeContext).text
            binding.textStoreOpenInfo.text = todayOpeningHours
            val adapter = binding.recyclerOpenHours.adapter as OpeningTimeAdapter
            adapter.submitList(openingTimeList)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = StoreDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // MapView needs onCreate with the saved state before any other call, including the resume
        // right after it.
        binding.mapViewStore.onCreate(savedInstanceState)
        binding.mapViewStore.onResume()

        // The adapters must exist before loadSelectedStore, because showStore casts them.
        initOpenHours()
        initStoreNumbers()
        initMap()
        initExpandableHours()

        presenter.loadSelectedStore()
    }

    override fun onResume() {
        super.onResume()
        binding.mapViewStore.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.mapViewStore.onPause()
    }

    override fun onStop() {
        super.onStop()
        binding.mapViewStore.onStop()
    }

    override fun onDestroyView() {
        // The map is destroyed before super.onDestroyView, while the binding's views still exist.
        binding.mapViewStore.onDestroy()
        super.onDestroyView()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.mapViewStore.onLowMemory()
    }

    override fun setUpViews() {
        fragmentComponent.inject(this)
    }

    override fun moveCameraTo(location: Location, markerRes: Int) {
        // The marker's position also becomes the camera centre, at zoom level 13.
        map?.moveCamera(CameraUpdateFactory.newLatLngZoom(addMarker(location, markerRes), 13f))
    }

    private fun addMarker(location: Location, @DrawableRes markerRes: Int): LatLng {
        val latLng = LatLng(location.latitude, location.longitude)
        map?.addMarker(MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(markerRes)))
        return latLng
    }

    private fun initOpenHours() {
        context?.let {
            binding.recyclerOpenHours.layoutManager = LinearLayoutManager(it, LinearLayoutManager.VERTICAL, false)
            binding.recyclerOpenHours.adapter = OpeningTimeAdapter(it, OpeningTimeDiffCallback())

            // Adds a 4dp gap between rows.
            val dimensionSpacing = resources.getDimensionPixelSize(R.dimen.space_4dp)
            binding.recyclerOpenHours.addItemDecoration(LinearSpacingDecoration(dimensionSpacing, LinearSpacingDecoration.Orientation.VERTICAL))
        }
    }

    private fun initStoreNumbers() {
        binding.recyclerStoreNumbers.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val phoneNumberAdapter = PhoneNumberAdapter(PhoneNumberDiffCallback())
        binding.recyclerStoreNumbers.adapter = phoneNumberAdapter
        // A tap opens the dialer with the number filled in; it does not place the call itself.
        phoneNumberAdapter.itemClickListener = { phoneNumber, _ ->
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:" + phoneNumber.numberValue)
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // No installed app can dial, so the tap does nothing.
            }
        }

        val dimensionSpacing = resources.getDimensionPixelSize(R.dimen.space_4dp)
        binding.recyclerStoreNumbers.addItemDecoration(LinearSpacingDecoration(dimensionSpacing, LinearSpacingDecoration.Orientation.VERTICAL))
    }

    private fun initExpandableHours() {
        // The title and the arrow both expand and collapse the hours.
        forEachView(binding.textTitleOpenHours, binding.imageOpeningArrow) {
            it.setExpandableClickListener()
        }
        binding.imageIconNavigate.setOnClickListener {
            context?.let { it.logEvent("more_store_list_detail_navigation") }
            presenter.showStoreLocation()
        }
    }

    @Suppress("MagicNumber")
    private fun View.setExpandableClickListener() {
        setOnClickListener {
            // Each tap turns the arrow a further 180 degrees, so it alternates between two
            // directions. Both views are disabled from the start to the end of the animation, so a
            // second tap can't stack rotations.
            binding.imageOpeningArrow.animate().rotationBy(180f).setListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {}
                override fun onAnimationEnd(animation: Animator?) {
                    forEachView(binding.textTitleOpenHours, binding.imageOpeningArrow) { enableView(it) }
                }

                override fun onAnimationCancel(animation: Animator?) {}
                override fun onAnimationStart(animation: Animator?) {
                    forEachView(binding.textTitleOpenHours, binding.imageOpeningArrow) { disableView(it) }
                }
            }).start()
            context?.let { it.logEvent("more_store_detail_opening_hours") }
            // Expands or collapses the hours panel, in step with the arrow.
            binding.layoutOpenHours.toggle()
        }
    }

    override fun openNavigation(latitude: String, longitude: String) {
        // The coordinates are substituted into a string resource to build the navigation URI; if
        // no app handles it, a toast is shown.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.format_navigation_intent, latitude, longitude)))

        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            showToast(R.string.error_navigation)
        }
    }

    override fun setFavouriteListeners() {
        // Tapping the label toggles the switch, which runs this same listener, so both paths log
        // and report to the presenter.
        binding.switchFavouriteStore.setOnCheckedChangeListener { _, isChecked ->
            context?.let { it.logSwitchEvent("more_store_detail_set_favourite", isChecked) }
            presenter.setFavourite(isChecked)
        }
        binding.textFavouriteShop.setOnClickListener { binding.switchFavouriteStore.toggle() }
    }

    override fun showFavouriteLimitReached() {
        binding.textDetailFavStoreLimitReached.visible()
        binding.textFavouriteShop.invisible()
        binding.switchFavouriteStore.invisible()
        // Invisible rather than gone, so the layout keeps its space.
        binding.switchFavouriteStore.isEnabled = false
    }

    override fun setFavouriteChecked() {
        // If setFavouriteListeners has already run, this fires the checked-change listener and
        // reports setFavourite(true) to the presenter.
        binding.switchFavouriteStore.isChecked = true
    }

    private fun initMap() {
        try {
            // A failure here is only printed, and the map setup carries on.
            MapsInitializer.initialize(Application.instance.applicationContext)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.mapViewStore.getMapAsync(OnMapReadyCallback {
            map = it
            // With gestures off, the map acts as a fixed preview of the store's location.
            map?.uiSettings?.setAllGesturesEnabled(false)
            map?.let {
                // Runs only after the map exists, so the presenter's resulting moveCameraTo call
                // has a map to draw on.
                presenter.showStoreAddress()
            }
        })
    }

    companion object {
        const val ARG_STORE_ID = "arg_store_id"
        const val ARG_DISTANCE_KM = "arg_distance_km"

        /**
         * A distance of 0 makes showStore fall back to the store's own distance.
         */
        fun newInstance(storeId: String, distanceKm: Float = 0f): StoreDetailFragment {
            val fragment = StoreDetailFragment()
            val arguments = Bundle()
            arguments.putString(ARG_STORE_ID, storeId)
            arguments.putFloat(ARG_DISTANCE_KM, distanceKm)
            fragment.arguments = arguments
            return fragment
        }
    }

}
