/*
 * Coordinates the forgot-password screen. It combines the view's field validators into one flag
 * that enables the confirm button, and it sends the reset request through RequestHandler with
 * loading hooks. It disposes both when the view detaches. Each subscription is registered in
 * subManager so that detachView can release it.
 */
package com.ixrara.clubcard.feature.auth.forgotpassword

import com.ixrara.clubcard.feature.auth.AuthManager
import com.ixrara.clubcard.util.RequestHandler
import app.base.BasePresenter
import d.i.a.h.validation.CombinedValidator
import javax.inject.Inject

/**
 * Presenter handling password reset logic.
 */
class ForgotPasswordPresenter @Inject constructor(
    private val subManager: RequestHandler,
    private val authManager: AuthManager,
    private val rxForms: CombinedValidator
) : BasePresenter<ForgotPasswordView>() {

    override fun detachView() {
        super.detachView()
        // Disposing here stops validity and request callbacks from reaching a detached view.
        subManager.disposeAll()
        rxForms.dispose()
    }

    /**
     * Checks if form is valid and sets button state accordingly.
     */
    fun subscribeToFormValidity() {
        // With no attached view nothing is subscribed, so callers must invoke this after attach,
        // as the fragment does in onViewCreated.
        view?.run {
            subManager.add(rxForms.combine(getValidations())
                .subscribe {
                    view?.setConfirmEnabled(it)
                })
        }
    }

    /**
     * Resets password for user with [email].
     */
    fun resetPassword(email: String) {
        subManager.execute(authManager.requestPasswordReset(email),
            { view?.showPasswordChanged() },
            { view?.showResetError() },
            {
                // RxJava's doFinally also runs on error or disposal, so the button is restored on
                // every outcome.
                it
                    .doOnSubscribe {
                        view?.showLoading()
                    }
                    .doFinally {
                        view?.hideLoading()
                    }
            })
    }


}
