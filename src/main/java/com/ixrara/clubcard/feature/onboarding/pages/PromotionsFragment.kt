/*
 * Last onboarding page, showing frames 30 to 61 of the region's shared animation when selected.
 */
package com.ixrara.clubcard.feature.onboarding.pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.MvpFragment
import app.ui.binding.OnboardingBinding2
import sk.tesco.clubcard.R

class PromotionsFragment : MvpFragment<OnboardingPresenter, PageView>(), PageView {

    companion object Factory {
        fun create(): PromotionsFragment {
            return PromotionsFragment()
        }
    }

    /**
     * Set in onCreateView, so setAnimationRes needs the view to exist first.
     */
    private lateinit var binding: OnboardingBinding2

    override fun setUpViews() {
        fragmentComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = OnboardingBinding2.inflate(layoutInflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        refreshState()
    }

    private fun refreshState() {

    }

    /**
     * Starts at frame 30, where StartupFragment's segment ends, and plays through frame 61.
     */
    override fun setAnimationRes(resId: Int) {
        binding.lottieOnboardingAnimation.run {
            setAnimation(resId)
            setMinAndMaxFrame(30, 61)
            playAnimation()
        }
    }

    /**
     * Same analytics screen name as the other onboarding pages.
     */
    override fun getTitleResId() = R.string.analytics_screen_onboarding_startup

}
