/*
 * Inflates a menu resource into a popup menu so its items can be searched, pruned and copied into
 * an AHBottomNavigation as title, icon and optional colour entries. The menu built in the
 * constructor is the shared state: removeDestination changes it, and findItemIndex,
 * getDestinationAt and populateItems read it, so removals must happen before populateItems for the
 * bar to show them.
 */
package app.base

import android.app.Activity
import android.view.Menu
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.MenuRes
import androidx.appcompat.widget.PopupMenu
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem
import com.ixrara.clubcard.activity.main.MainTab

class BottomNavigationMenu(activity: Activity, @MenuRes menuRes: Int) {
    /**
     * The PopupMenu is anchored to a detached View and is used here just to obtain a Menu to
     * inflate into.
     */
    private val menu: Menu = PopupMenu(activity, View(activity)).menu
    private var navigationItems: MutableList<AHBottomNavigationItem>? = null

    init {
        activity.menuInflater.inflate(menuRes, menu)
    }

    /**
     * Returns the position of the first item whose id equals the tab's menu item id, or -1 when no
     * item matches, for example after that tab was removed.
     */
    fun findItemIndex(defaultDestination: MainTab): Int {
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            if (item.itemId == defaultDestination.menuItemId) {
                return i
            }
        }

        return -1
    }

    fun getDestinationAt(index: Int): MainTab? {
        val item = menu.getItem(index)
        return MainTab.fromMenuItemId(item.itemId)
    }

    fun removeDestination(item: MainTab) {
        menu.removeItem(item.menuItemId)
    }

    fun populateItems(
        ahBottomNavigation: AHBottomNavigation,
        @ColorInt colors: IntArray? = null,
    ) {
        // The list is kept between calls and cleared rather than replaced, so each call rebuilds
        // it from the menu's current items.
        if (navigationItems == null) {
            navigationItems = ArrayList()
        } else {
            navigationItems!!.clear()
        }

        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            val title = item.title.toString()
            val normalIcon = item.icon
            // A colour is only applied when one is given for every menu item and it is set
            val navigationItem =
                if (colors != null && colors.size >= menu.size() && colors[i] != 0) {
                    val selectedColor = colors[i]
                    AHBottomNavigationItem(title, normalIcon, selectedColor)
                } else {
                    // Taken for every item when colours is null or shorter than the menu, e.g.
                    // four items with three colours; with four colours, an entry of 0 leaves just
                    // that item without a colour.
                    AHBottomNavigationItem(title, normalIcon)
                }
            navigationItems!!.add(navigationItem)
        }

        // Clearing the bar first makes repeated calls replace its items instead of appending to
        // them.
        ahBottomNavigation.removeAllItems()
        ahBottomNavigation.addItems(navigationItems)
    }
}
