/*
 * Feeds a ViewPager2 from a list of fragments built beforehand. Each position indexes that list
 * directly, so the list's order is the tab order.
 */
package app.promotion.tabs

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.base.ToolbarFragment

class PromotionsPagerAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    private val fragments: List<ToolbarFragment>
) : FragmentStateAdapter(fm, lifecycle) {
    override fun createFragment(position: Int): Fragment = fragments[position]
    override fun getItemCount(): Int = fragments.size
}
