/*
 * ViewPager2 adapter that yields pageCount pages, each a DratetecTutorialFragment created from its
 * position index and managed under the given activity.
 */
package app.calendar.ui

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.base.BaseActivity
import app.currency.DratetecTutorialFragment

class CampaignTutorialAdapter(activity: BaseActivity, private val pageCount: Int) :
    FragmentStateAdapter(activity) {

    override fun getItemCount(): Int {
        return pageCount
    }

    override fun createFragment(position: Int): Fragment {
        return DratetecTutorialFragment.FACTORY.newInstance(position)
    }
}
