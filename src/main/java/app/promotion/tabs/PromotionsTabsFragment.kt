/*
 * Sets up a two-page pager for promotions and tallerio, with titled tabs, analytics for each page
 * and a start page chosen from a pending deep link. onCreateView inflates the binding, and
 * onViewCreated then builds the pager. Because of that, the binding must exist before setupTabs or
 * onDataReceived runs. DeepLinkTabResolver, the presenter, supplies the start index, and
 * onDataReceived can later switch back to promotions.
 */
package app.promotion.tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import app.base.MvpFragment
import app.base.ToolbarFragment
import app.base.ViewContract
import app.clubcard.switchmap.PromotionsFragment
import app.tallerio.list.LeafletListFragment
import app.ui.binding.PromoLeafletBinding
import app.util.logEvent
import com.google.android.material.tabs.TabLayoutMediator
import sk.tesco.clubcard.R

/**
 * Hosts two tabs: promotions at position 0 and tallerio at 1. Tab titles, analytics and deep-link
 * indexes all rely on that order.
 */
class PromotionsTabsFragment : MvpFragment<DeepLinkTabResolver, ViewContract>(), ViewContract {

    companion object {
        fun create() = PromotionsTabsFragment()
    }

    private lateinit var binding: PromoLeafletBinding

    override fun getTitleResId(): Int? = null

    override fun setUpViews() {
        fragmentComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PromoLeafletBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupTabs()
    }

    private fun createTabs(): List<ToolbarFragment> {
        return listOf(
            PromotionsFragment.create(),
            LeafletListFragment.create()
        )
    }

    private fun setupTabs() {
        binding.promotionsViewPager.adapter = PromotionsPagerAdapter(
            childFragmentManager,
            lifecycle,
            createTabs()
        )

        // Swiping is off, so pages change only when a tab is tapped or through setCurrentItem.
        binding.promotionsViewPager.isUserInputEnabled = false

        binding.promotionsViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Logs one event each time a page becomes selected; positions other than 0 and 1
                // log nothing.
                when (position) {
                    0 -> {
                        context?.logEvent("promotion_promotions_tab")
                    }
                    1 -> {
                        context?.logEvent("promotion_tallerio_tab")
                    }
                }
            }
        })

        // attach() builds one tab per adapter item and titles it by position, matching the order
        // from createTabs.
        TabLayoutMediator(binding.promoTabLayout, binding.promotionsViewPager)
        { tab, position ->
            when (position) {
                0 -> tab.text = getString(R.string.promotions_title)
                1 -> tab.text = getString(R.string.tallerio_list_title)
            }
        }.attach()

        //resolve the any pending deeplinks
        val tabIndex = (presenter as DeepLinkTabResolver).resolveTabIndex()

        // If the resolver returns -1, ViewPager2 clamps it to 0, so the promotions tab opens. The
        // jump is made without animation.
        binding.promotionsViewPager.setCurrentItem(tabIndex, false)
    }

    override fun onDataReceived(data: Bundle) {
        super.onDataReceived(data)
        // A missing key reads as false, so only an explicit true triggers the animated switch to
        // tab 0. Calling this before onCreateView fails because binding is still uninitialized.
        if (data.getBoolean("key_go_to_promotions")) {
            binding.promotionsViewPager.setCurrentItem(0, true)
        }
    }
}
