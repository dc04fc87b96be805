/*
 * Loads messages from the repository, keeps the last emitted list in memory and pushes sorted,
 * sectioned items and loading states to a MessagesView. start resets all subscriptions, subscribes
 * to the item stream and to the repository's loading states, and starts two minute-based timers
 * that keep refreshing the view. Marking a message read and deleting it update the cached list and
 * redraw from it. detachView disposes everything so that no callback reaches a detached view.
 */
package app.loading.switchmaps

import app.base.BasePresenter
import app.messages.repository.MessagesRepository
import app.util.insertSafely
import com.ixrara.clubcard.feature.messages.data.MessageType
import com.ixrara.clubcard.feature.messages.data.NotificationMessage
import com.ixrara.clubcard.feature.messages.data.SectionTitle
import com.ixrara.clubcard.util.RequestHandler
import com.ixrara.clubcard.view.loading.LoadingConfig
import com.ixrara.clubcard.view.loading.LoadingState
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import sk.tesco.clubcard.R

/**
 * Presenter for the list of messages
 */
class MessagesPresenter @Inject constructor(
        private val messagesManager: MessagesRepository,
        private val subManager: RequestHandler
) : BasePresenter<MessagesView>() {

    /**
     * Last list from the repository with banners removed. It is null until the first emission, and
     * the loading-state handler treats null or empty as nothing shown yet.
     */
    private var messages: List<MessageListItem>? = null

    override fun detachView() {
        super.detachView()
        subManager.disposeAll()
    }

    /**
     * Only NotificationMessage items are marked read; any other item just triggers a redraw of the
     * cached list.
     */
    fun deleteMessage(item: MessageListItem) {
        (item as? NotificationMessage)?.let {
            messagesManager.markMessageAsRead(it.id)
            // the list stays alive under the opened message: show it read there too
            it.delivered = true
        }
        messages?.let { view?.showMessages(sortMessages(it)) }
        refreshView()
    }

    fun deleteMessageById(messageId: Int) {
        // On success the notification with that id is dropped from the cache and the list is
        // redrawn. On failure the user can retry the same id.
        subManager.execute(messagesManager.deleteMessage(messageId),
                onSuccess = {
                    messages = messages?.filterNot { it is NotificationMessage && it.id == messageId }
                    messages?.let { view?.showMessages(sortMessages(it)) }
                },
                onError = { view?.showRetryDialog(R.string.dialog_alert_error_title, messageId) })
    }

    fun onRefresh() {
        messagesManager.fetchMessages()
    }

    fun start() {
        // Disposing first keeps repeated onResume calls from duplicating the streams and timers.
        subManager.disposeAll()
        loadMessages()
        startCountdownWithScheduler()
        startCountdown()
        refreshView()
    }

    /**
     * An empty list gets EMPTY with a title string resource, which the fragment shows in its empty
     * layout.
     */
    private fun createState(isEmpty: Boolean): LoadingConfig {
        return if (isEmpty) {
            LoadingConfig(LoadingState.EMPTY, R.string.text_empty_messages_title)
        } else {
            LoadingConfig(LoadingState.NORMAL)
        }
    }

    private fun startCountdown() {
        // Ticks once a minute, starting one minute after subscription, and stops after 300 ticks.
        // The list is therefore rebound every minute for five hours.
        subManager.addDisposable(
                Observable.interval(1, TimeUnit.MINUTES)
                        .observeOn(AndroidSchedulers.mainThread())
                        .take(300)
                        .map { v -> 300 - v }
                        .subscribe(
                                { this.refreshView() },
                                {
                                    it.printStackTrace()
                                }
                        )
        )
    }

    private fun startCountdownWithScheduler() {
        // Uses the same tick schedule as startCountdown, with the subscription made on the io
        // scheduler; both refresh the same list.
        subManager.addDisposable(
                Observable.interval(1, TimeUnit.MINUTES)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .take(300)
                        .map { v -> 300 - v }
                        .subscribe(
                                { this.refreshView() },
                                {
                                    it.printStackTrace()
                                }
                        )
        )
    }

    private fun refreshView() {
        view?.refreshList()
    }

    private fun loadMessages() {
        // LOADING is rendered before subscribing, so the spinner shows until the first list
        // arrives.
        view?.renderState(LoadingConfig(LoadingState.LOADING))

        subManager.subscribe(messagesManager.messageItems,
                {
                    // Banner items are excluded from the cache, and so from both the list and its
                    // empty check.
                    this.messages = it.filterNot { it.content == MessageType.BANNER }
                    view?.renderState(createState(this.messages.isNullOrEmpty()))
                    this.messages?.let {
                        view?.showMessages(sortMessages(it))
                    }
                    // Each emission requests a fetch with useSinceTimestamp set to false.
                    messagesManager.fetchMessages(useSinceTimestamp = false)
                }
        )

        // Loading states replace the screen only while nothing is cached; once messages exist,
        // they stay visible.
        subManager.observe(messagesManager.messageLoadingSubject,
                { state ->
                    when (state.state) {
                        LoadingState.ERROR ->
                            if (messages.isNullOrEmpty()) {
                                view?.renderState(state)
                            } else {
                                // With messages on screen, an error becomes a snackbar, and only
                                // when it carries a string resource.
                                val messageResId = state.messageResId
                                if (messageResId != null) {
                                    view?.showMessage(messageResId)
                                }
                            }

                        LoadingState.LOADING, LoadingState.EMPTY ->
                            if (messages.isNullOrEmpty()) {
                                view?.renderState(state)
                            }
                        else -> {}
                    }
                }
        )
    }

    private fun sortMessages(messages: List<MessageListItem>): List<MessageListItem> {
        // sortedWith is stable, so repository order is kept inside the unread and the read group.
        return messages.sortedWith(MessageFlagComparator())
                .toMutableList()
                .apply {
                    // indexOfFirst yields -1 when nothing matches, and that value goes to
                    // insertSafely unchanged. Example: read R1 and unread U1, U2 sort to U1, U2,
                    // R1. The earlier title goes in at index 2, then the new title at 0, giving
                    // New, U1, U2, Earlier, R1.
                    insertSafely(
                            indexOfFirst { it.isRead },
                            SectionTitle.createEarlierSection()
                    )
                    insertSafely(
                            indexOfFirst { !it.isRead },
                            SectionTitle.createNewSection()
                    )
                }
    }
}
