package app.promotion

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import org.robolectric.Shadows.shadowOf
import sk.tesco.clubcard.R

/** Small drivers for the job tests of the promotions, stores and more areas. */
object Screen {

    /** Runs the main looper (network results come back there) until the condition holds. */
    fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (true) {
            // frames (layout passes) are due 16 ms apart on the paused looper
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /** The texts of the shown TextViews under the view, in layout order. */
    fun texts(view: View, out: MutableList<String> = mutableListOf()): MutableList<String> {
        if (view.visibility != View.VISIBLE) return out
        if (view is TextView && view.text.isNotEmpty()) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
        return out
    }

    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    /** The shown TextView with exactly this text, or null. */
    fun find(view: View, text: CharSequence): TextView? {
        if (view.visibility != View.VISIBLE) return null
        if (view is TextView && view.text.toString() == text.toString()) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Taps the shown text like a finger would: the nearest clickable view holding it. */
    fun click(activity: Activity, text: CharSequence) {
        var v: View? = find(activity.window.decorView, text) ?: throw AssertionError("no \"$text\" shown in ${texts(activity)}")
        while (v != null && !v.hasOnClickListeners() && !v.isClickable) v = v.parent as? View
        (v ?: throw AssertionError("\"$text\" is not clickable")).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The names of the stores in the store finder's list, in list order. */
    fun storeNames(activity: Activity): List<String> {
        val list = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerMoreStores) ?: return emptyList()
        val adapter = list.adapter as? androidx.recyclerview.widget.ListAdapter<*, *> ?: return emptyList()
        return adapter.currentList.mapNotNull { (it as? com.ixrara.clubcard.feature.store.model.StoreItem)?.storeRemote?.name }
    }

    /** Scrolls the store finder's list to the store and taps it. */
    fun tapStore(activity: Activity, name: String) {
        val list = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerMoreStores)
        waitUntil("$name listed") { storeNames(activity).contains(name) }
        list.scrollToPosition(storeNames(activity).indexOf(name))
        waitUntil("$name shown") { find(list, name) != null }
        click(activity, name)
    }

    /** Taps the bottom navigation item with this title. */
    fun selectTab(activity: Activity, title: String) {
        val nav = activity.findViewById<AHBottomNavigation>(R.id.bottomNavigation)
        val index = (0 until nav.itemsCount).first { nav.getItem(it).title == title }
        nav.setCurrentItem(index, true)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
