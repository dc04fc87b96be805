/*
 * Supplies the onboarding pages to the pager from a fixed list and loads each page's animation,
 * chosen by app region.
 */
package com.ixrara.clubcard.feature.onboarding

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.base.ToolbarFragment
import app.util.getAppRegion
import com.ixrara.clubcard.feature.onboarding.pages.PageView
import com.ixrara.clubcard.util.Flavour
import sk.tesco.clubcard.R

class OnboardingPagerAdapter(fm: FragmentManager, private var fragments: List<ToolbarFragment>) : FragmentStatePagerAdapter(fm) {

    override fun getItem(position: Int) = fragments[position]

    /**
     * Reporting POSITION_NONE makes the pager treat every page as gone on a data change, so it
     * rebuilds them.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    override fun getCount(): Int {
        return fragments.size
    }

    /**
     * Only pages implementing PageView get an animation, and all of them get the same resource for
     * a region. Regions other than CZ, SK and HU leave the page's animation untouched. The
     * position must be within the list.
     */
    fun loadAnimation(position: Int) {
        val pageFragment = fragments[position]
        if (pageFragment is PageView) {
            when (getAppRegion()) {
                Flavour.CZ -> {
                    pageFragment.setAnimationRes(R.raw.onboarding_cz)
                }

                Flavour.SK -> {
                    pageFragment.setAnimationRes(R.raw.onboarding_sk)
                }

                Flavour.HU -> {
                    pageFragment.setAnimationRes(R.raw.onboarding_hu)
                }
                else -> {

                }
            }

        }
    }
}
