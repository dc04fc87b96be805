/*
 * Hosts a card with a pager of banners for one BannerType section, given at creation, and acts as
 * the view for BannerPresenter. When the view is created, an empty BannerAdapter is attached and
 * the presenter is asked to load. After that, showBanners fills the adapter and fades the card in,
 * or showEmptyState hides the card. Taps on pages are logged against the section and routed either
 * to the presenter as a deep link or through redirectFrom, and page changes restart the
 * presenter's banner rotation. Several view callbacks forward to tabs of the hosting activity when
 * it is a MainNavigator.
 */
package app.banners

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.os.bundleOf
import androidx.viewpager.widget.ViewPager
import app.base.BenefitListener
import app.base.MvpFragment
import app.base.navigation.Destination
import app.banners.model.Banner
import app.banners.model.BannerType
import app.banners.model.SmartBanner
import app.promotion.tabs.PromotionsTabsFragment
import app.ui.binding.BannersBinding
import app.util.logBannerEvent
import app.util.gone
import app.util.isVisible
import app.util.visible
import app.web.WebFragment
import com.ixrara.clubcard.activity.main.MainNavigator
import sk.tesco.clubcard.R

/**
 * Card with a pager of banners
 */
class BannersFragment: MvpFragment<BannerPresenter,BannersView>(),
        BannersView, BenefitListener {

    companion object {
        /**
         * The section is kept in the fragment arguments so it survives recreation, and
         * getBannersSection reads it back under the same key.
         */
        fun newInstance(bannersSection: BannerType): BannersFragment {
            return BannersFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("key_arg_section", bannersSection)
                }
            }
        }
    }

    private lateinit var binding: BannersBinding

    override fun getTitleResId(): Int? = null

    override fun showMessage(url: String) {
        baseActivity?.openFragment(WebFragment.newInstance(url))
    }

    /**
     * Lets the presenter read and move the pager; setting a page scrolls to it with animation.
     */
    override var currentPage: Int
        get() = binding.viewPagerClubcardBanners.currentItem
        set(page) {
            binding.viewPagerClubcardBanners.setCurrentItem(page, true)
        }

    /**
     * Shows no spinner. It sends the key_go_to_promotions flag to the promotions fragment and
     * switches the activity to the promotions tab.
     */
    override fun showLoading() {
        baseActivity?.sendDataToFragment(
            bundleOf("key_go_to_promotions" to true), PromotionsTabsFragment::class.java.name
        )
        (activity as? MainNavigator)?.selectPromotionsTab()
    }

    override fun hideLoading() {
        (activity as? MainNavigator)?.showLeaflets()
    }

    override fun showError() {
        (activity as? MainNavigator)?.selectHomeTab()
    }

    override fun setUpViews() {
        fragmentComponent.inject(this)
    }

    override fun showTeltafen() {
        (activity as? MainNavigator)?.showCampaigns()
    }

    override fun showVouchers() {
        (activity as? MainNavigator)?.showVouchers()
    }

    override fun showCoupons() {
        (activity as? MainNavigator)?.showCoupons()
    }

    /**
     * Hides the whole card; showBanners makes it visible again.
     */
    override fun showEmptyState() {
        binding.cardBanners.gone()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BannersBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Notifies the presenter on every resume, after the base class has run.
        presenter.onViewResumed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The pager must be set up here, before any showBanners call, because showBanners casts
        // the adapter that is already attached.
        setupBannerPager()
    }

    override fun showBanners(banners: List<BannerItem>) {
        // show banner when data was fetched
        val adapter = binding.viewPagerClubcardBanners.adapter as BannerAdapter
        adapter.setData(banners)
        binding.viewPagerClubcardBanners.adapter = adapter
        if (!binding.cardBanners.isVisible()) {
            binding.cardBanners.visible()
            binding.viewPagerClubcardBanners.startAnimation(
                AnimationUtils.loadAnimation(context, R.anim.af_fade_in)
            )
        }
    }

    private fun createPageChangeListener() = object : ViewPager.OnPageChangeListener {
        // Scroll states go to the presenter. Each selected page calls startBannerRotation, whether
        // the user swiped or currentPage was set.
        override fun onPageScrollStateChanged(state: Int) = presenter.onScrollStateChanged(state)
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        override fun onPageSelected(position: Int) = presenter.startBannerRotation()
    }

    private fun setupBannerPager(){
        val adapter = BannerAdapter(context, emptyList())
        adapter.clickListener = { item ->
            when(item) {
                is Banner -> item.targetUrl?.let { url->
                    context?.let { ctx ->
                        ctx.logBannerEvent(getBannersSection(), url)
                    }
                    presenter.handleDeepLink(url)
                }
                is SmartBanner -> {
                    // A destination that parses to WEBSITE opens redirectLink, and any other opens
                    // the raw destination string. For example, a WEBSITE banner sends its
                    // redirectLink to redirectFrom, and a null finalUrl still reaches redirectFrom
                    // but is not logged.
                    val destination = Destination.fromUri(Uri.parse(item.destination))
                    val finalUrl = if (destination == Destination.WEBSITE) {
                        item.redirectLink
                    } else {
                        item.destination
                    }
                    finalUrl?.let { url ->
                        context?.let { ctx ->
                            ctx.logBannerEvent(getBannersSection(), url)
                        }
                    }
                    this@BannersFragment.redirectFrom(this@BannersFragment, destination, finalUrl)
                }
            }
        }
        binding.viewPagerClubcardBanners.adapter = adapter
        binding.viewPagerClubcardBanners.addOnPageChangeListener(createPageChangeListener())
        // Keeps three pages on each side of the current one alive, so swiping between nearby
        // banners does not rebind them.
        binding.viewPagerClubcardBanners.offscreenPageLimit = 3
        // Loading starts only after the adapter and listener are attached, so the first results
        // find an adapter to fill.
        presenter.loadBanners()
    }

    private fun getBannersSection() : BannerType {
      return arguments?.getSerializable("key_arg_section") as BannerType
    }

}
