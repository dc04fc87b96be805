/*
 * Keeps the local message table in step with the Clubcard notifications API and hands it to
 * callers as Rx streams. fetchMessages downloads notifications, either all of them or only those
 * since the stored sync timestamp. It saves that timestamp and the messages, and reports progress
 * on messageLoadingSubject. Reads come straight from MessageDao, filtered by type, expiry,
 * planning date or acknowledgement. Writes are queued on the disk executor, so they finish after
 * the calling method returns, and marking as read and deleting touch both the server and the local
 * table.
 */
package app.messages.repository

import app.loading.switchmaps.MessageListItem
import app.util.applyFlowableSchedulers
import com.ixrara.clubcard.api.services.ClubcardApi
import com.ixrara.clubcard.database.AppExecutors
import com.ixrara.clubcard.database.SettingsStore
import com.ixrara.clubcard.database.dao.MessageDao
import com.ixrara.clubcard.database.dao.SmartBannerDao
import com.ixrara.clubcard.feature.messages.data.MessageListResponse
import com.ixrara.clubcard.feature.messages.data.MessageType
import com.ixrara.clubcard.feature.messages.data.NotificationMessage
import com.ixrara.clubcard.util.RequestHandler
import com.ixrara.clubcard.view.loading.LoadingConfig
import com.ixrara.clubcard.view.loading.LoadingState
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.SingleTransformer
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import java.math.BigDecimal
import javax.inject.Inject
import javax.inject.Singleton
import sk.tesco.clubcard.R

@Singleton
class MessagesRepository @Inject
    constructor(private val clubcardInterfaceRx2: ClubcardApi,
                private val sharedPrefsServices: SettingsStore,
                private val messagesDao: MessageDao,
                private val appExecutors: AppExecutors,
                private val subManager: RequestHandler,
                private val smartBannerDao: SmartBannerDao) {

    // Gets LOADING when a fetch starts, then NORMAL, EMPTY or ERROR from fetchMessages; a
    // PublishSubject replays nothing, so a subscriber added after a fetch sees no state until the
    // next one.
    val messageLoadingSubject: PublishSubject<LoadingConfig> = PublishSubject.create<LoadingConfig>()

    // A stored -1 means no sync yet and gives null, so the next fetch asks for every message;
    // BigDecimal equality also compares scale, so only -1 with scale zero counts.
    private val lastSyncTimestamp: BigDecimal?
        get() = if (sharedPrefsServices.messagesTimestamp == BigDecimal(-1)) {
            null
        } else {
            sharedPrefsServices.messagesTimestamp
        }

    fun clearCachedData() {
        // Messages and smart banners are cleared as two separate disk tasks, and this returns
        // before either has run.
        appExecutors.diskExecutor.execute{ messagesDao.deleteAll() }
        appExecutors.diskExecutor.execute{ smartBannerDao.deleteAll() }
    }

    fun getLocalMessageById(messageId: Int): Single<NotificationMessage> {
        return messagesDao.getById(messageId)
    }

    fun observeMessageById(messageId: Int): Flowable<NotificationMessage> {
        return messagesDao.observeById(messageId)
    }

    // Counts unseen messages other than banners, for example 4 unseen rows with 1 BANNER give 3,
    // and emits a new count whenever the unseen query emits.
    fun observeUnreadCount(): Flowable<Int> =
            messagesDao.observeUnseen().map { it.filter { message -> message.type != MessageType.BANNER } }
                    .map { it.size }.applyFlowableSchedulers()

    /**
     * Return all non-future messages for the user to pass to the view.
     */
    val messageItems: Single<List<MessageListItem>>
        get() = messagesDao.getAll()
            .map { it.filter { message -> !message.isPlannedInFuture } }

    // Keeps only messages that are not expired, have already started and are not acknowledged, in
    // the order the DAO gives them.
    fun observeSmartMessages(): Flowable<List<NotificationMessage>> =
            messagesDao.observeAllByValidTo()
                    .map { messageEntities ->
                    messageEntities
                            .filter { message -> message.isNotExpired }
                            .filter { message -> !message.isPlannedInFuture }
                            .filter { message -> !message.isAcknowledged }
                }

    private fun saveMessages(messages: List<NotificationMessage>) {
        // the server's read state is stored as seen, beside the device's own (delivered)
        messages.forEach { it.acknowledged = it.hasReadAt }
        // The insert is only queued, so the consumer of fetchMessages may run before these rows
        // are in the table.
        appExecutors.diskExecutor.execute { messagesDao.insertAll(messages) }
    }

    fun deleteMessage(messageId: Int): Completable {
        // The local row is deleted only after the server call completes; if that call fails, the
        // Completable errors and the row stays.
        return clubcardInterfaceRx2.deleteNotification(messageId).andThen(messagesDao.deleteById(messageId))
    }

    // Unlike clearCachedData, this leaves smart banners in place.
    fun clearMessages() {
        appExecutors.diskExecutor.execute { messagesDao.deleteAll() }
    }

    fun fetchMessages(useSinceTimestamp: Boolean = true, consumer: Consumer<MessageListResponse> = Consumer {}, errorConsumer: Consumer<Throwable> = Consumer {}) {

        // Passing false, or having no stored timestamp, sends null and so asks for the full list.
        val timestamp = if (useSinceTimestamp) lastSyncTimestamp else null
        // doOnSuccess runs before the result reaches consumer, so the timestamp is stored and the
        // save queued before any consumer code runs.
        val singleApiCall: Single<MessageListResponse> = clubcardInterfaceRx2.getNotifications(timestamp).doOnSuccess { response ->
            if (response != null) {
                sharedPrefsServices.messagesTimestamp = response.timestamp
            }
            // A null message list saves nothing, but the timestamp above is still kept.
            response.messages?.let { saveMessages(it) }
        }

        // The transformer turns the call's lifecycle into states on messageLoadingSubject: LOADING
        // on subscribe, then one of NORMAL, EMPTY or ERROR.
        subManager.executeSingle(singleApiCall, consumer, errorConsumer,
                SingleTransformer { upstream ->
                    upstream.doOnSubscribe { messageLoadingSubject.onNext(LoadingConfig(LoadingState.LOADING)) }
                            .doOnEvent { messageListResponse, error ->
                                if (messageListResponse != null) {
                                    if (messageListResponse.messages != null && !messageListResponse.messages!!.isEmpty()) {
                                        messageLoadingSubject.onNext(LoadingConfig(LoadingState.NORMAL))
                                    } else {
                                        // Reached for a null or empty list, for example a
                                        // since-timestamp fetch with no new messages; the
                                        // timestamp was still stored.
                                        messageLoadingSubject.onNext(LoadingConfig(LoadingState.EMPTY))
                                    }
                                } else {
                                    error?.let {
                                    // The ERROR state carries a string resource id along with it.
                                    messageLoadingSubject.onNext(LoadingConfig(LoadingState.ERROR, R.string.messages_download_error))
                                }
                            }
                }})
    }

    fun markMessageAsRead(messageId: Int) {
        // An already acknowledged message leads to no local write and no server call.
        val markReadCompletable = getLocalMessageById(messageId)
                .flatMapCompletable { message ->
                    if (!message.isAcknowledged) {
                        // The local flag write is queued before the server call is subscribed, and
                        // it stays even if that call fails.
                        updateMessageFlag(messageId, true)
                        clubcardInterfaceRx2.markNotificationRead(messageId)
                    } else {
                        Completable.complete()
                    }
                }

        subManager.subscribeCompletable(markReadCompletable)
    }

    private fun updateMessageFlag(messageId: Int, isRead: Boolean) {
        appExecutors.diskExecutor.execute { messagesDao.updateSeenLocal(messageId, isRead) }
    }

    fun updateMessageStatus(id: Int, newStatus: Int?) {
        appExecutors.diskExecutor.execute {
            // newStatus may be null and is handed to the DAO as it is.
            messagesDao.updateReminderId(id, newStatus)
        }
    }
}
