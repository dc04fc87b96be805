/*
 * Drives the promotions tab, offer detail and leaflets of MainActivity under Robolectric against
 * the stub server, as a signed-out user. Offers are recognised by matching each attached list
 * row's texts against a fixed list of seeded product names. waitForOffers polls until the set of
 * names shown equals an expected set. A test that strips a server product restores it in finally,
 * and one test opens the app's SQLite file read-only to check what was cached.
 */
package app.promotion

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrara.clubcard.AppHost
import com.ixrara.clubcard.activity.main.MainActivity
import com.ixrara.clubcard.database.LocalDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import app.promotion.Screen.waitUntil
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sk.tesco.clubcard.R

/** The promotions tab and leaflets: the jobs a signed-out user does there, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class PromotionsJobsTest {

    @Before
    fun startHost() {
        AppHost.start()
    }

    private fun launch(): Activity =
        Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Reads only rows currently attached to the RecyclerView, so offers scrolled out of view are
     * not counted. From each row it keeps the first text that is a seed name and drops rows with
     * none.
     */
    private fun promotionTitles(activity: Activity): List<String> {
        val list = activity.findViewById<RecyclerView>(R.id.recyclerPromotions)
        return (0 until list.childCount).map { Screen.texts(list.getChildAt(it)) }
            .mapNotNull { item -> item.firstOrNull { t -> seedNames.contains(t) } }
    }

    private val seedNames = listOf("Jablká červené 1 kg", "Paprika červená", "Jogurt biely 150 g", "Syr eidam 100 g", "Zubná pasta 75 ml")

    /**
     * The message is built when the call is made, so it reports the texts shown at the start, not
     * at timeout. Comparing sets means an extra offer fails the wait just as a missing one does.
     */
    private fun waitForOffers(activity: Activity, names: Set<String>) =
        waitUntil("offers $names, shown ${Screen.texts(activity)}") { activity.findViewById<RecyclerView?>(R.id.recyclerPromotions) != null && promotionTitles(activity).toSet() == names }

    @Test
    fun categoryChipAndLoyaltyPriceFilterNarrowTheOffers() {
        val activity = launch()
        // Before any filter, exactly two seeded offers are shown.
        waitForOffers(activity, setOf("Paprika červená", "Syr eidam 100 g"))
        waitUntil("category chips") { Screen.find(activity.window.decorView, "Ovocie a zelenina") != null }
        Screen.click(activity, "Ovocie a zelenina")
        waitForOffers(activity, setOf("Paprika červená"))
        assertEquals("Ovocie a zelenina", activity.findViewById<TextView>(R.id.textCategoryTitle).text.toString())
        // Tapping the loyalty price chip must replace the shown offers with a different one.
        Screen.click(activity, activity.getString(R.string.detail_promotion_clubcard_discount_label))
        waitForOffers(activity, setOf("Jablká červené 1 kg"))
    }

    @Test
    fun offerOpensItsDetailWithOldAndNewPriceAndDiscount() {
        val activity = launch()
        waitForOffers(activity, setOf("Paprika červená", "Syr eidam 100 g"))
        // a rate of -0.29 is 29 percent off, on the card and in the detail
        val list = activity.findViewById<RecyclerView>(R.id.recyclerPromotions)
        // Picks the attached row whose texts include the name. first throws if that row is not
        // attached.
        val card = (0 until list.childCount).map { Screen.texts(list.getChildAt(it)) }.first { "Paprika červená" in it }
        assertTrue(card.toString(), "-29%" in card)
        Screen.click(activity, "Paprika červená")
        waitUntil("offer detail") { activity.findViewById<TextView?>(R.id.textPromotionDetailTitle)?.isShown == true }
        assertEquals("Paprika červená", activity.findViewById<TextView>(R.id.textPromotionDetailTitle).text.toString())
        // Prices use a decimal comma. The old price carries the currency and the new one does not.
        assertEquals("3,49 EUR", activity.findViewById<TextView>(R.id.textPromotionDetailPriceOld).text.toString())
        assertEquals("2,49", activity.findViewById<TextView>(R.id.textPromotionDetailNewPrice).text.toString())
        assertEquals("-29%", activity.findViewById<TextView>(R.id.textPromotionDetailDiscount).text.toString())
    }

    @Test
    fun leafletsTabListsLeafletsAndOneOpensItsPages() {
        val activity = launch()
        Screen.click(activity, activity.getString(R.string.tallerio_list_title))
        waitUntil("leaflet listed") { Screen.find(activity.window.decorView, "Týždenný leták") != null }
        Screen.click(activity, "Týždenný leták")
        // The leaflet opens in a ViewPager whose adapter must report two pages.
        waitUntil("leaflet pages") { activity.findViewById<androidx.viewpager.widget.ViewPager?>(R.id.pagerTallerio)?.adapter?.count == 2 }
    }

    @Test
    fun deepLinkToLeafletsOpensThatTab() {
        val intent = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("clubcard://tallerio"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        waitUntil("leaflets tab") { activity.findViewById<androidx.viewpager2.widget.ViewPager2?>(R.id.promotionsViewPager)?.currentItem == 1 }
        waitUntil("leaflet listed") { Screen.find(activity.window.decorView, "Týždenný leták") != null }
    }

    @Test
    fun promotionsTabListsOffers() {
        val activity = launch()
        // At least two offers must be listed, and all of them must be seed names.
        waitUntil("offers listed") { activity.findViewById<RecyclerView?>(R.id.recyclerPromotions)?.let { promotionTitles(activity).size >= 2 } == true }
        assertTrue(promotionTitles(activity).all { it in seedNames })
        // the offers are cached with the end of their validity, so the next visit does not drop them as expired
        waitUntil("offers cached") { cachedValidities(activity).let { it.isNotEmpty() && it.all { end -> end > System.currentTimeMillis() / 1000 } } }
    }

    @Test
    fun anOfferWithoutPictureOrOldPriceIsListed() {
        val state = AppHost.start().state
        // Removes the picture, old price and discount rate from product P2. The returned value is
        // handed to restoreProduct in finally.
        val old = state.stripProduct("P2", "image_url", "oldprice", "discount_rate")
        try {
            val activity = launch()
            // The stripped offer must still be listed by its name.
            waitUntil("offers listed") { activity.findViewById<RecyclerView?>(R.id.recyclerPromotions)?.let { "Paprika červená" in promotionTitles(activity) } == true }
        } finally {
            state.restoreProduct(old)
        }
    }

    private fun cachedValidities(activity: Activity): List<Long> {
        // Opens the app's database file read-only and returns validityToTimestamp for every
        // promotion row. Callers compare the values with the current time divided by 1000, that
        // is, in seconds.
        val db = android.database.sqlite.SQLiteDatabase.openDatabase(activity.getDatabasePath(LocalDatabase.databaseName).path,
            null, android.database.sqlite.SQLiteDatabase.OPEN_READONLY)
        try {
            // Returning from inside use closes the cursor, and finally closes the database.
            db.rawQuery("SELECT validityToTimestamp FROM promotion", null).use { c -> return List(c.count) { c.moveToNext(); c.getLong(0) } }
        } finally {
            db.close()
        }
    }

    @Test
    fun favouriteStoreFilterNarrowsTheOffers() {
        val activity = launch()
        waitForOffers(activity, setOf("Paprika červená", "Syr eidam 100 g"))
        // no favourite yet: the filter's chip leads to the store finder, where one is made
        Screen.click(activity, activity.getString(R.string.promotions_filter_item_select_favorite_store))
        Screen.tapStore(activity, "Riečany – Námestie")
        waitUntil("store detail") { activity.findViewById<TextView?>(R.id.textStoreOpenInfo)?.text?.isNotEmpty() == true }
        Screen.click(activity, activity.getString(R.string.store_detail_favourite))
        // Two back presses leave the store detail and then the store finder, returning to
        // promotions.
        activity.onBackPressed()
        activity.onBackPressed()
        waitUntil("favourite store chip") { Screen.find(activity.window.decorView, "Riečany – Námestie") != null }
        // Reads the adapter's whole list, not just attached rows, so any promotion id appearing
        // twice is caught.
        val offers = (activity.findViewById<RecyclerView>(R.id.recyclerPromotions).adapter as androidx.recyclerview.widget.ListAdapter<*, *>).currentList
            .map { (it as com.ixrara.clubcard.feature.promotions.data.Promotion).id }
        assertEquals("offers listed once: $offers", offers.size, offers.toSet().size)
        // the cheese is sold only in two other stores
        Screen.click(activity, "Riečany – Námestie")
        waitForOffers(activity, setOf("Paprika červená"))
    }

    @Test
    fun scrollingLoadsTheNextPage() {
        val activity = launch()
        waitForOffers(activity, setOf("Paprika červená", "Syr eidam 100 g"))
        val list = activity.findViewById<RecyclerView>(R.id.recyclerPromotions)
        val adapter = list.adapter as androidx.recyclerview.widget.ListAdapter<*, *>
        fun ids() = adapter.currentList.map { (it as com.ixrara.clubcard.feature.promotions.data.Promotion).id }
        // The first page must hold exactly 60 offers.
        assertEquals(60, ids().size)
        // Scrolling to the last loaded offer, index 59, must make the list load the next page.
        list.scrollToPosition(59)
        waitUntil("next page, ${ids().size} offers") { ids().size > 60 }
        // the page goes on where the first ended: the 82 offers at standard price, none twice
        assertEquals(ids().size, ids().toSet().size)
        // Index 60, the first entry of the second page, must have id S59.
        assertEquals("S59", ids()[60])
    }
}
