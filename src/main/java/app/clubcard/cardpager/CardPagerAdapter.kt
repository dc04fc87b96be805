/*
 * Backs the card ViewPager with a list of prebuilt CardPageFragment instances, one per position;
 * only the visible page is resumed. A caller that reassigns fragments has to call
 * notifyDataSetChanged for the pager to rebuild its pages.
 */
package app.clubcard.cardpager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter

class CardPagerAdapter(fm: FragmentManager,
                       var fragments: List<CardPageFragment>)
    : FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    // Makes the pager recreate its pages whenever the data set changes
    override fun getItemPosition(obj: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }
}
