/*
 * Drives the preferences screen from AuthManager's current loginState, which chooses the menu
 * options, the primary action and the toolbar menu. Subscriptions go through subManager and are
 * all disposed in detachView. Every view call is null-safe, so results arriving after detach are
 * dropped. onLogout both reacts to the current state and listens for later logout events.
 */
package app.more

import app.base.BasePresenter
import app.cache.factory.PreferenceOption
import app.util.exhaustive
import app.messages.repository.MessagesRepository
import com.ixrara.clubcard.feature.auth.AuthEvent
import com.ixrara.clubcard.feature.auth.AuthManager
import com.ixrara.clubcard.feature.auth.LoginState
import com.ixrara.clubcard.util.RequestHandler
import io.reactivex.functions.Consumer
import sk.tesco.clubcard.R
import javax.inject.Inject

class PreferencesPresenter @Inject constructor(
        private val subManager: RequestHandler,
        private val messagesManager: MessagesRepository,
        private val authManager: AuthManager
) : BasePresenter<PreferencesView>() {

    /**
     * Disposing every subscription here stops the unread count and auth event streams from
     * outliving the attached view.
     */
    override fun detachView() {
        super.detachView()
        subManager.disposeAll()
    }

    /**
     * Each call registers a new subscription with subManager that lasts until detachView.
     */
    fun observeUnreadCount() {
        subManager.subscribe(messagesManager.observeUnreadCount(), Consumer { unreadCount ->
            view?.setUnreadCount(unreadCount)
        })
    }


    /**
     * Maps each of the three states to its filtered list. For example, PARTIALLY_LOGGED_IN yields
     * the shared entries plus LOG_OUT_UNFINISHED, never LOG_IN.
     */
    fun getOptionsForLoginState(): List<PreferenceOption> = when (authManager.loginState) {
        LoginState.LOGGED_OUT -> PreferenceOption.loggedOutOptions()
        LoginState.LOGGED_IN -> PreferenceOption.loggedInOptions()
        LoginState.PARTIALLY_LOGGED_IN -> PreferenceOption.partiallyLoggedInOptions()
    }

    fun onPrimaryAction() {
        when (authManager.loginState) {
            LoginState.LOGGED_OUT -> view?.showSignIn()
            LoginState.LOGGED_IN -> view?.showSignOut()
            // A partial login is sent to sign-in, like a full logout, not to sign-out.
            LoginState.PARTIALLY_LOGGED_IN -> view?.showSignIn()
        }.exhaustive
    }

    fun refreshAuthState() {
        // Only asks authManager to log out; any success reaches the view through the eventSubject
        // subscription made in onLogout.
        authManager.logout()
    }

    fun updateMenu() {
        when (authManager.loginState) {
            LoginState.LOGGED_IN -> {
                // Only a full login gets the messages menu; both other states hide it.
                view?.showMenu(R.menu.menu_with_messages)
            }
            LoginState.LOGGED_OUT -> view?.hideMenu()
            LoginState.PARTIALLY_LOGGED_IN -> view?.hideMenu()
        }.exhaustive
    }

    fun onLogout() {
        when (authManager.loginState) {
            // If the state is already LOGGED_OUT, success is shown at once; the other states wait
            // for an event.
            LoginState.LOGGED_OUT -> view?.showLogoutSuccess()
            LoginState.LOGGED_IN -> Unit
            LoginState.PARTIALLY_LOGGED_IN -> {
            }
        }.exhaustive
        // Every other AuthEvent is ignored here.
        subManager.observe(authManager.eventSubject, Consumer { event ->
            when (event) {
                AuthEvent.LOGOUT_SUCCESSFUL -> view?.showLogoutSuccess()
                else -> {}
            }
        })
    }
}
