package app.store

import android.Manifest
import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.recyclerview.widget.RecyclerView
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

/** Issue "Stores": the jobs started from "find a store" in the more tab, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class StoresJobsTest {

    @Before
    fun startHost() {
        AppHost.start()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // the device stands by the northern hypermarket (48.1701, 17.1302)
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 48.1690; longitude = 17.1290; time = System.currentTimeMillis(); accuracy = 5f
        })
    }

    private fun openStores(): Activity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screen.selectTab(activity, "More")
        Screen.click(activity, activity.getString(R.string.preferences_option_find_store))
        return activity
    }

    private fun storeNames(activity: Activity): List<String> {
        val list = activity.findViewById<RecyclerView>(R.id.recyclerMoreStores) ?: return emptyList()
        val adapter = list.adapter as? androidx.recyclerview.widget.ListAdapter<*, *> ?: return emptyList()
        return adapter.currentList.mapNotNull { (it as? com.ixrara.clubcard.feature.store.model.StoreItem)?.storeRemote?.name }
    }

    /** Scrolls the store list to the store and taps it. */
    private fun tapStore(activity: Activity, name: String) {
        val list = activity.findViewById<RecyclerView>(R.id.recyclerMoreStores)
        val adapter = list.adapter as androidx.recyclerview.widget.ListAdapter<*, *>
        list.scrollToPosition(adapter.currentList.indexOfFirst { (it as? com.ixrara.clubcard.feature.store.model.StoreItem)?.storeRemote?.name == name })
        Screen.waitUntil("$name shown") { Screen.find(list, name) != null }
        Screen.click(activity, name)
    }

    @Test
    fun storesListNearestFirstFromTheDevicePosition() {
        val activity = openStores()
        Screen.waitUntil("stores listed") { storeNames(activity).size >= 3 }
        assertEquals(listOf("Riečany – Hypermarket Sever", "Riečany – Námestie", "Riečany – Juh"), storeNames(activity).take(3))
    }

    @Test
    fun searchNarrowsStoresByNameIgnoringAccents() {
        val activity = openStores()
        Screen.waitUntil("stores listed") { storeNames(activity).size >= 3 }
        val toolbar = activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        toolbar.menu.findItem(R.id.action_store_search).expandActionView()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val field = activity.findViewById<android.widget.AutoCompleteTextView>(androidx.appcompat.R.id.search_src_text)
        field.setText("namest")
        Screen.waitUntil("suggestions") { field.adapter != null && field.adapter.count == 1 }
        assertEquals("Riečany – Námestie", field.adapter.getItem(0).toString())
    }

    @Test
    fun storeOpensItsDetailWithTodaysHours() {
        val activity = openStores()
        Screen.waitUntil("stores listed") { storeNames(activity).size >= 3 }
        tapStore(activity, "Riečany – Námestie")
        Screen.waitUntil("store detail") { activity.findViewById<android.widget.TextView?>(R.id.textStoreOpenInfo)?.text?.isNotEmpty() == true }
        val today = java.time.LocalDate.now().dayOfWeek
        val (open, close) = when (today) {
            java.time.DayOfWeek.SATURDAY -> "08:00" to "20:00"
            java.time.DayOfWeek.SUNDAY -> "09:00" to "18:00"
            else -> "07:00" to "21:00"
        }
        val info = activity.findViewById<android.widget.TextView>(R.id.textStoreOpenInfo).text.toString()
        org.junit.Assert.assertTrue(info, info.contains(open) || info.contains(close))
    }
}
