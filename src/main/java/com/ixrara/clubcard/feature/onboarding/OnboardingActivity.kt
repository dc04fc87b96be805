/*
 * Hosts the three-page onboarding pager and moves the user from it to the consents screen.
 * onCreate inflates the binding and gives the pager an adapter over the pages from createPages. It
 * then builds a page-change listener that rewrites the shared title and description, toggles the
 * skip link and asks the adapter to load that page's animation. The big button advances page by
 * page and the skip link jumps straight out; both exits go through openConsents, which finishes
 * this activity.
 */
package com.ixrara.clubcard.feature.onboarding

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import app.base.BaseActivity
import app.base.ToolbarFragment
import app.ui.binding.OnboardingBinding
import app.util.invisible
import app.util.logEvent
import app.util.visible
import com.ixrara.clubcard.activity.consents.ConsentsActivity
import com.ixrara.clubcard.feature.onboarding.pages.PointsFragment
import com.ixrara.clubcard.feature.onboarding.pages.PromotionsFragment
import com.ixrara.clubcard.feature.onboarding.pages.StartupFragment
import sk.tesco.clubcard.R

class OnboardingActivity : BaseActivity() {

    companion object Launcher {

        /**
         * Starts onboarding on top of the given activity with a plain explicit intent and no
         * extras.
         */
        fun start(activity: AppCompatActivity) {
            activity.startActivity(Intent(activity, OnboardingActivity::class.java))
        }

    }

    /**
     * Assigned first thing in onCreate; every other member reads it, so none may run before that.
     */
    private lateinit var binding: OnboardingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = OnboardingBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // The let block installs the adapter as a side effect and yields the listener object,
        // which is registered further down.
        val pageSelectedListener = supportFragmentManager.let { fragmentManager ->
            val adapter = OnboardingPagerAdapter(fragmentManager, createPages())
            binding.viewPagerOnboarding.adapter = adapter

            object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {}

                override fun onPageScrolled(position: Int, offset: Float, px: Int) {}

                /**
                 * Positions match the order in createPages. The animation load runs for every
                 * selected page, after the texts are set.
                 */
                override fun onPageSelected(position: Int) = binding.run {
                    when (position) {
                        0 -> {
                            textOnboardingTitle.text = getString(R.string.onboarding_header_create_account)
                            textOnboardingDescription.text = getString(R.string.onboarding_description_points)
                            skipText.visible()
                        }
                        1 -> {
                            textOnboardingTitle.text = getString(R.string.onboarding_header_coupons)
                            textOnboardingDescription.text = getString(R.string.onboarding_description_coupons)
                            skipText.visible()
                        }
                        2 -> {
                            textOnboardingTitle.text = getString(R.string.onboarding_header_promotions)
                            textOnboardingDescription.text = getString(R.string.onboarding_description_promotions)
                            skipText.invisible()
                        }
                    }
                    (viewPagerOnboarding.adapter as OnboardingPagerAdapter).loadAnimation(position)
                }
            }
        }

        setupListeners()

        binding.viewPagerOnboarding.addOnPageChangeListener(pageSelectedListener)
        // The listener is not called for the initial page, so trigger it once the pager is laid out
        binding.viewPagerOnboarding.post { pageSelectedListener.onPageSelected(0) }
        // The indicator is attached to the pager only once its adapter is in place.
        binding.indicatorOnboarding.setViewPager(binding.viewPagerOnboarding)
        binding.indicatorOnboarding.setSmoothTransition(true)
    }

    private fun setupListeners() {
        binding.buttonOnboardingBig.setOnClickListener {
            // Pages are switched without smooth scrolling, but the page-change listener still
            // fires, so texts and animation update. From the last page the button leaves
            // onboarding.
            when (binding.viewPagerOnboarding.currentItem) {
                0 -> binding.viewPagerOnboarding.setCurrentItem(1, false)
                1 -> binding.viewPagerOnboarding.setCurrentItem(2, false)
                2 -> openConsents()
            }
        }

        // Adds the underline flag while keeping the view's existing paint flags.
        binding.skipText.paintFlags = binding.skipText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.skipText.setOnClickListener {
            logEvent("onboarding_startup_skip")
            openConsents()
        }

    }

    /**
     * The skip path logs its own event and then this one too, so a skip records both. finish()
     * removes onboarding from the back stack, so Back from consents does not return here.
     */
    fun openConsents() {
        logEvent("onboarding_startup_next")
        startActivity(ConsentsActivity.Launcher.createIntent(this))
        finish()
    }

    /**
     * The order here sets the page positions that onPageSelected and the button's when block rely
     * on.
     */
    private fun createPages(): List<ToolbarFragment> {
        val pages = mutableListOf<ToolbarFragment>()

        pages.add(PointsFragment.Factory.create())
        pages.add(StartupFragment.Factory.create())
        pages.add(PromotionsFragment.Factory.create())

        return pages
    }

}
