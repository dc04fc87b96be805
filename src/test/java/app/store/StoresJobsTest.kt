/*
 * Exercises the store finder reached from the More tab against a stub server, with location
 * permissions granted and a GPS fix simulated before each test. Each test builds a fresh
 * MainActivity through openStores and polls with Screen.waitUntil until the list or detail has
 * loaded. Distances the screens show are compared with metresFromDevice, which recomputes them
 * from the last known GPS location, so a test that moves the device changes both sides alike.
 * Tests that alter the server's stores restore them in a finally block so later tests see the
 * original data, and the favourite tests work through the detail switch or the local database.
 */
package app.store

import android.Manifest
import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.recyclerview.widget.RecyclerView
import app.di.module.DatabaseModule
import app.promotion.Screen
import com.ixrara.clubcard.AppHost
import com.ixrara.clubcard.activity.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sk.tesco.clubcard.R

/** The jobs started from "find a store" in the more tab, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class StoresJobsTest {

    /**
     * Set in startHost before every test; tests edit its state and put it back afterwards.
     */
    private lateinit var server: stubserver.StubServer

    @Before
    fun startHost() {
        // AppHost.start returns the stub server the tests run against, kept for the tests that
        // change its stores.
        server = AppHost.start()
        val app = RuntimeEnvironment.getApplication()
        // Both fine and coarse location permissions are granted, so the app's location checks pass
        // without any user step.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // the device stands by the northern hypermarket (48.1701, 17.1302)
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The GPS provider is enabled and given a fix with a current timestamp and 5 m accuracy;
        // metresFromDevice reads this fix back unless a test replaces it.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 48.1690; longitude = 17.1290; time = System.currentTimeMillis(); accuracy = 5f
        })
    }

    private fun openStores(): Activity {
        // setup takes the activity through create, start and resume, so each call gives a new
        // visible main screen before the More tab is chosen.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screen.selectTab(activity, "More")
        Screen.click(activity, activity.getString(R.string.preferences_option_find_store))
        return activity
    }

    private fun storeNames(activity: Activity) = Screen.storeNames(activity)

    private fun tapStore(activity: Activity, name: String) = Screen.tapStore(activity, name)

    /** The device's distance to the store, in whole metres, as the list shows it. */
    private fun metresFromDevice(store: com.ixrara.clubcard.feature.store.model.StoreItem): Int {
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // distanceTo gives metres as a float and Math.round turns it into a whole number, matching
        // the "N m" text; the !! fails the test if no GPS fix exists.
        return Math.round(manager.getLastKnownLocation(LocationManager.GPS_PROVIDER)!!.distanceTo(store.storeRemote.getLocation()))
    }

    @Test
    fun storesListNearestFirstFromTheDevicePosition() {
        // the device stands by Zálesie's station: that store is 0.25 km away, the centre 0.6 km, both over 20 km from the default position
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Stamped one second after the fix from startHost, so this fix is the later one and
        // replaces it as the last known GPS location.
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 48.1668; longitude = 17.3899; time = System.currentTimeMillis() + 1000; accuracy = 5f
        })
        val activity = openStores()
        Screen.waitUntil("stores listed") { storeNames(activity).size >= 3 }
        // Only the first three names are checked, nearest first; any further stores are not
        // compared.
        assertEquals(listOf("Zálesie – Pri stanici", "Zálesie – Centrum", "Zálesie – Obchodná zóna"), storeNames(activity).take(3))
        // the row shows the distance from the device
        val nearest = (activity.findViewById<RecyclerView>(R.id.recyclerMoreStores).adapter as androidx.recyclerview.widget.ListAdapter<*, *>)
            .currentList.filterIsInstance<com.ixrara.clubcard.feature.store.model.StoreItem>().first()
        // Screen.find returns a view holding the name, which may sit inside the row; the loop
        // climbs its parents until one contains the distance text.
        var row: android.view.View = Screen.find(activity.findViewById(R.id.recyclerMoreStores), "Zálesie – Pri stanici")!!
        while (row.findViewById<android.widget.TextView?>(R.id.textStoreDistance) == null) row = row.parent as android.view.View
        // The shown text must equal the recomputed distance followed by " m", so the app's
        // rounding and this test's rounding must agree.
        assertEquals("${metresFromDevice(nearest)} m", row.findViewById<android.widget.TextView>(R.id.textStoreDistance).text.toString())
        // A tolerance of 2.0 accepts 252 to 256 metres around 254, which ties the ordering above
        // to the moved device rather than the fix from startHost.
        assertEquals(254.0, metresFromDevice(nearest).toDouble(), 2.0)
    }

    @Test
    fun searchNarrowsStoresByNameIgnoringAccents() {
        val activity = openStores()
        // Three listed names show the server's stores have loaded before the search is opened.
        Screen.waitUntil("stores listed") { storeNames(activity).size >= 3 }
        val toolbar = activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        // Expanding the search action builds its SearchView; idling the main looper lets it settle
        // before its text field is looked up by the AppCompat id.
        toolbar.menu.findItem(R.id.action_store_search).expandActionView()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val field = activity.findViewById<android.widget.AutoCompleteTextView>(androidx.appcompat.R.id.search_src_text)
        field.setText("namest")
        // Lowercase, unaccented "namest" must match exactly one store whose name holds "Námestie",
        // so matching ignores both case and accents.
        Screen.waitUntil("suggestions") { field.adapter != null && field.adapter.count == 1 }
        assertEquals("Riečany – Námestie", field.adapter.getItem(0).toString())
        // typed with its accents, the name is found too
        field.setText("Zále")
        // The three Zálesie stores are compared after sorting, because the order of suggestions is
        // not checked.
        Screen.waitUntil("accented suggestions") { field.adapter.count == 3 }
        assertEquals(listOf("Zálesie – Centrum", "Zálesie – Obchodná zóna", "Zálesie – Pri stanici"),
            (0 until 3).map { field.adapter.getItem(it).toString() }.sorted())
    }

    @Test
    fun storeOpensItsDetailWithTodaysHours() {
        val activity = openStores()
        Screen.waitUntil("stores listed") { storeNames(activity).size >= 3 }
        tapStore(activity, "Riečany – Námestie")
        Screen.waitUntil("store detail") { activity.findViewById<android.widget.TextView?>(R.id.textStoreOpenInfo)?.text?.isNotEmpty() == true }
        // The expected hours depend on the weekday the test runs: Saturday 08:00 to 20:00, Sunday
        // 09:00 to 18:00, any other day 07:00 to 21:00; the text only has to hold one of the two
        // times.
        val today = java.time.LocalDate.now().dayOfWeek
        val (open, close) = when (today) {
            java.time.DayOfWeek.SATURDAY -> "08:00" to "20:00"
            java.time.DayOfWeek.SUNDAY -> "09:00" to "18:00"
            else -> "07:00" to "21:00"
        }
        val info = activity.findViewById<android.widget.TextView>(R.id.textStoreOpenInfo).text.toString()
        org.junit.Assert.assertTrue(info, info.contains(open) || info.contains(close))
        // the distance is the device's (about 3 km), not the default position's (0.4 km)
        val store = ((activity.findViewById<RecyclerView>(R.id.recyclerMoreStores).adapter as androidx.recyclerview.widget.ListAdapter<*, *>)
            .currentList.filterIsInstance<com.ixrara.clubcard.feature.store.model.StoreItem>().first { it.storeRemote.name == "Riečany – Námestie" })
        // The address line begins with the distance recomputed from the device fix, so the
        // assertion follows whatever position was simulated.
        assertEquals("${metresFromDevice(store)} m | Námestie SNP 5, 81101",
            activity.findViewById<android.widget.TextView>(R.id.textDetailStoreAddress).text.toString())
    }

    @Test
    fun aRoundTheClockStoreIsListedAndShownAsNonStop() {
        // the server gives the hypermarket by the device the opening text "00:00", without a closing time
        val old = server.state.setStoreOpening("103", "00:00")
        try {
            val activity = openStores()
            Screen.waitUntil("stores listed") { storeNames(activity).size >= 3 }
            // The same non-stop string is expected both in the row's status and in the detail's
            // opening info.
            val nonStop = activity.getString(R.string.detail_store_non_stop)
            var row: android.view.View = Screen.find(activity.findViewById(R.id.recyclerMoreStores), "Riečany – Hypermarket Sever")!!
            while (row.findViewById<android.widget.TextView?>(R.id.textStoreStatus) == null) row = row.parent as android.view.View
            assertEquals(nonStop, row.findViewById<android.widget.TextView>(R.id.textStoreStatus).text.toString())
            showStoreDetail(activity, "Riečany – Hypermarket Sever")
            assertEquals(nonStop, activity.findViewById<android.widget.TextView>(R.id.textStoreOpenInfo).text.toString())
        } finally {
            // Restores store 103's opening even when an assertion above failed.
            server.state.setStoreOpening("103", old)
        }
    }

    /**
     * A non-empty opening info text is taken as the sign the detail has loaded its store.
     */
    private fun showStoreDetail(activity: Activity, name: String) {
        tapStore(activity, name)
        Screen.waitUntil("$name detail") { activity.findViewById<android.widget.TextView?>(R.id.textStoreOpenInfo)?.text?.isNotEmpty() == true }
    }

    @Test
    fun favouriteMadeInTheDetailOutlivesASyncIsListedAndRemovedThere() {
        val activity = openStores()
        showStoreDetail(activity, "Riečany – Juh")
        // Clicking the favourite label must leave the detail's switch checked.
        Screen.click(activity, activity.getString(R.string.store_detail_favourite))
        org.junit.Assert.assertTrue(activity.findViewById<android.widget.CompoundButton>(R.id.switchFavouriteStore).isChecked)
        // the server's list changes; opening the finder again syncs it, replacing the store rows
        server.state.renameStore("102", "Riečany – Juh, Šustekova")
        try {
            // Two back presses leave the detail and then the finder. Idling the main looper
            // completes them before the finder is opened again from the More tab.
            activity.onBackPressed()
            activity.onBackPressed()
            shadowOf(android.os.Looper.getMainLooper()).idle()
            Screen.click(activity, activity.getString(R.string.preferences_option_find_store))
            // The renamed store appearing in the list shows the sync has replaced the rows.
            Screen.waitUntil("stores synced") { storeNames(activity).contains("Riečany – Juh, Šustekova") }
            val button = activity.findViewById<android.view.View>(R.id.buttonVelnoRa)
            Screen.waitUntil("favourites button") { button.isShown }
            button.performClick()
            Screen.waitUntil("favourite listed") { activity.findViewById<RecyclerView?>(R.id.recyclerVelnoRa)?.let { Screen.find(it, "Riečany – Juh, Šustekova") } != null }
            val favourites = activity.findViewById<RecyclerView>(R.id.recyclerVelnoRa)
            // Exactly one favourite shows the mark survived the sync under the store's new name,
            // neither lost nor doubled.
            assertEquals(1, favourites.adapter!!.itemCount)
            // Switching the only favourite off removes it, after which the empty-favourites layout
            // must be visible.
            favourites.getChildAt(0).findViewById<android.widget.CompoundButton>(R.id.switchFavouriteStore).performClick()
            Screen.waitUntil("favourites empty") { activity.findViewById<android.view.View>(R.id.layoutEmptyListOfFavoriteStores).isShown }
            assertEquals(0, favourites.adapter!!.itemCount)
        } finally {
            // Gives store 102 its old name back whether or not the test passed.
            server.state.renameStore("102", "Riečany – Juh")
        }
    }

    @Test
    fun aSixthFavouriteIsRefusedWithTheLimitMessage() {
        val activity = openStores()
        // At least six stores are needed: five to fill the favourites and a sixth to try.
        Screen.waitUntil("six stores listed") { storeNames(activity).size >= 6 }
        val stores = ((activity.findViewById<RecyclerView>(R.id.recyclerMoreStores).adapter as androidx.recyclerview.widget.ListAdapter<*, *>)
            .currentList.filterIsInstance<com.ixrara.clubcard.feature.store.model.StoreItem>())
        // five favourites already stored on the device
        val app = RuntimeEnvironment.getApplication() as com.ixrara.clubcard.application.Application
        // A separate database handle writes five favourites by store id. blockingAwait holds the
        // test until the insert completes on the io scheduler, and the handle is closed
        // afterwards.
        val db = DatabaseModule(app).provideLocalDatabase(app)
        db.storeDao().insertFavourites(stores.take(5).map { com.ixrara.clubcard.feature.store.model.FavouriteStore(it.id) })
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingAwait()
        db.close()
        // a store already among the five keeps its switch
        showStoreDetail(activity, stores[0].storeRemote.name!!)
        // A store already among the five keeps its switch on with no limit text.
        Screen.waitUntil("switch on") { activity.findViewById<android.widget.CompoundButton>(R.id.switchFavouriteStore).isChecked }
        org.junit.Assert.assertFalse(activity.findViewById<android.view.View>(R.id.textDetailFavStoreLimitReached).isShown)
        activity.onBackPressed()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The sixth store, index 5, is the first one outside the five stored favourites.
        showStoreDetail(activity, stores[5].storeRemote.name!!)
        Screen.waitUntil("limit message") { activity.findViewById<android.view.View>(R.id.textDetailFavStoreLimitReached).isShown }
        assertEquals(activity.getString(R.string.store_detail_favourite_limit_reached),
            activity.findViewById<android.widget.TextView>(R.id.textDetailFavStoreLimitReached).text.toString())
        // The limit text comes with a disabled switch, so the sixth store cannot be added from the
        // detail.
        org.junit.Assert.assertFalse(activity.findViewById<android.view.View>(R.id.switchFavouriteStore).isEnabled)
    }
}
