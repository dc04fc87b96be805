/*
 * Presenter shared by the onboarding pages; it holds no page logic and only releases the request
 * handler's subscriptions.
 */
package com.ixrara.clubcard.feature.onboarding.pages

import app.base.BasePresenter
import app.fcm.manager.FcmManager
import com.ixrara.clubcard.util.RequestHandler
import javax.inject.Inject

class OnboardingPresenter @Inject constructor(
    private val subManager: RequestHandler,
    private val pushNotificationManager: FcmManager
) : BasePresenter<PageView>() {

    /**
     * Disposal follows the base class's detach, each time a page detaches.
     */
    override fun detachView() {
        super.detachView()
        subManager.disposeAll()
    }

}
