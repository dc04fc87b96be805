/*
 * Second onboarding page, playing the region's shared animation from its start up to frame 30 when
 * selected.
 */
package com.ixrara.clubcard.feature.onboarding.pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.MvpFragment
import app.ui.binding.OnboardingBinding2
import sk.tesco.clubcard.R

class StartupFragment : MvpFragment<OnboardingPresenter, PageView>(), PageView {

    companion object Factory {
        fun create(): StartupFragment {
            return StartupFragment()
        }
    }

    /**
     * Initialized in onCreateView; setAnimationRes reads it, so it must not be called earlier.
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
     * Capping at frame 30 leaves the rest for PromotionsFragment, which starts there. For example,
     * with the SK resource only its opening 30 frames play.
     */
    override fun setAnimationRes(resId: Int) {
        binding.lottieOnboardingAnimation.run {
            setAnimation(resId)
            setMaxFrame(30)
            playAnimation()
        }
    }

    override fun getTitleResId() = R.string.analytics_screen_onboarding_startup
}
