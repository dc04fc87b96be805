package com.ixrara.clubcard.feature.auth.userinfo

import app.base.BasePresenter
import app.base.FragmentEventTracker
import com.ixrara.clubcard.feature.auth.AuthManager
import com.ixrara.clubcard.util.RequestHandler
import io.reactivex.functions.Consumer
import javax.inject.Inject

/**
 * Drives the user info header: the stored user name, refreshed whenever a profile save requests
 * it, and the way into the personal details.
 */
class UserInfoPresenter @Inject constructor(
    private val authManager: AuthManager,
    private val subManager: RequestHandler,
    private val fragmentEventTracker: FragmentEventTracker
) : BasePresenter<UserInfoView>() {

    override fun attachView(mvpView: UserInfoView) {
        super.attachView(mvpView)
        showUserName()
        // PersonalDetailsPresenter requests this after a successful save, which can change the name.
        subManager.subscribe(fragmentEventTracker.getRefreshUserInfoEvents(), Consumer { showUserName() })
    }

    override fun detachView() {
        subManager.disposeAll()
        super.detachView()
    }

    private fun showUserName() {
        view?.showUserName(authManager.username)
    }

    /**
     * With a PIN set, the personal details are reached through PIN verification; otherwise they
     * open directly.
     */
    fun onProfileClicked() {
        if (authManager.hasStoredCredentials) {
            view?.openPinVerification()
        } else {
            view?.openPersonalDetails()
        }
    }
}
