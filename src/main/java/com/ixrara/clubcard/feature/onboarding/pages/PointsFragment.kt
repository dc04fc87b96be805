/*
 * First onboarding page: a Lottie view that the adapter loads with the region's animation when the
 * page is selected.
 */
package com.ixrara.clubcard.feature.onboarding.pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.MvpFragment
import app.ui.binding.OnboardingBinding2
import sk.tesco.clubcard.R

class PointsFragment : MvpFragment<OnboardingPresenter, PageView>(), PageView {

    companion object Factory {
        fun create(): PointsFragment {
            return PointsFragment()
        }
    }

    /**
     * Set in onCreateView; calling setAnimationRes before that would throw.
     */
    private lateinit var binding: OnboardingBinding2

    override fun setUpViews() {
        fragmentComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = OnboardingBinding2.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Unlike the other pages, this one clears the view animation and loads the resource without
     * calling playAnimation or limiting frames.
     */
    override fun setAnimationRes(resId: Int) {
        binding.lottieOnboardingAnimation.run {
            clearAnimation()
            setAnimation(resId)
        }
    }

    override fun getTitleResId() = R.string.analytics_screen_onboarding_startup
}
