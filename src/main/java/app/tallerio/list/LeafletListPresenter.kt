/*
 * Loads leaflets for LeafletListView and delivers smart messages to it for logged-out users past a
 * launch threshold. loadTallerio opens two streams on the repository. One feeds the leaflet list
 * into tallerio and the view. The other reports loading and error states, which reach the view
 * only while tallerio is still empty. Message clicks in the view come back here to open deeplinks
 * and mark messages read.
 */
package app.tallerio.list

import app.base.BasePresenter
import app.base.ConfigRepository
import app.base.DeepLinkHandler
import app.tallerio.factory.LeafletRepository
import app.messages.repository.MessagesRepository
import com.ixrara.clubcard.database.SettingsStore
import com.ixrara.clubcard.feature.auth.AuthManager
import com.ixrara.clubcard.feature.tallerio.data.LeafletDomain
import com.ixrara.clubcard.feature.messages.data.MessageType
import com.ixrara.clubcard.util.LoadingState2
import com.ixrara.clubcard.util.RequestHandler
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import javax.inject.Inject
import timber.log.Timber

class LeafletListPresenter @Inject constructor(
    private val tallerioManager: LeafletRepository,
    private val subManager: RequestHandler,
    private val messagesManager: MessagesRepository,
    private val deepLinkRedirectHandler: DeepLinkHandler,
    private val authManager: AuthManager,
    private val remoteConfigManager: ConfigRepository,
    private val sharedPrefsServices: SettingsStore
) : BasePresenter<LeafletListView>() {
    private var disposable: Disposable? = null
    /**
     * Latest list from the repository. observeState reads it to decide whether loading and error
     * states reach the view.
     */
    private var tallerio: List<LeafletDomain> = listOf()

    fun loadTallerio() {
        observeState()
        subManager.subscribe(tallerioManager.observeTallerio(), Consumer { list ->
            tallerio = list
            // An empty list is stored but not shown, so the view stays in its loading or error
            // state.
            if (tallerio.isNotEmpty()) {
                view?.showTallerio(tallerio)
            }
        })
        // Messages are subscribed only for logged-out users whose launch count is strictly above
        // the threshold. With a threshold of 3, the fourth launch subscribes and the third does
        // not.
        if (!authManager.loginState.isUserLoggedIn() && sharedPrefsServices.appLaunchCount > remoteConfigManager.getSmartMessagesThreshold()) {
            subscribeMessages()
        }
    }

    fun openDeeplink(deeplink: String) {
        deepLinkRedirectHandler.handleDeepLink(deeplink)
    }

    fun dismissMessage(messageId: Int) {
        messagesManager.markMessageAsRead(messageId)
    }

    private fun subscribeMessages() {
        // The previous message subscription is disposed so a retry through loadTallerio does not
        // show each message twice.
        disposable?.dispose()

        // Each message is routed by type to a snackbar or a dialog, other types are dropped, and
        // stream errors go to ErrorLogger.
        disposable = subManager.subscribe(
            messagesManager.observeSmartMessages(),
            Consumer { messages ->
                messages.forEach { message ->
                    when (message.type) {
                        MessageType.SNACKBAR -> view?.showSnackbar(message)
                        MessageType.DIALOG -> view?.showDialog(message)
                        else -> Unit
                    }
                }
            },
            ErrorLogger
        )

        messagesManager.fetchMessages(false)
    }

    private fun observeState() {
        subManager.observe(
            tallerioManager.tallerioSubject,
            Consumer {
                when (it.state) {
                    // Loading and error states show only while no tallerio are held, so a reload
                    // keeps a visible list.
                    LoadingState2.LOADING -> if (tallerio.isEmpty()) view?.showTallerioLoading()
                    LoadingState2.ERROR -> if (tallerio.isEmpty()) view?.showTallerioError()
                    else -> Unit
                }
            }
        )
    }

    private object ErrorLogger : Consumer<Throwable> {
        override fun accept(e: Throwable?) {
            Timber.e(e)
        }
    }
}
