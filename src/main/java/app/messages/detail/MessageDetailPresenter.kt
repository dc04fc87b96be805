/*
 * Drives a message detail screen. It loads the stored message for the view's id and marks it read.
 * It then sends the message's target to an in-app screen, the browser or a redirect screen, using
 * HOME when remote config disables the destination. Reminders are built in one shared Calendar:
 * onDateSet supplies the date, then setReminderTime supplies the time and schedules through
 * ReminderScheduler. startReadingTimer and stopReadingTimer bracket a reading session whose length
 * goes to the log syncer.
 */
package app.messages.detail

import android.content.Context
import android.net.Uri
import app.base.BasePresenter
import app.base.ConfigRepository
import app.base.DeepLinkHandler
import app.base.MessageLogSyncer
import app.model.ScreenTimeLog
import app.base.navigation.Destination
import app.messages.repository.MessagesRepository
import app.reminder.ReminderScheduler
import com.ixrara.clubcard.feature.messages.data.NotificationMessage
import com.ixrara.clubcard.util.AppUtils
import com.ixrara.clubcard.util.RequestHandler
import io.reactivex.functions.Consumer
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import sk.tesco.clubcard.R

class MessageDetailPresenter @Inject constructor(
        private val messagesManager: MessagesRepository,
        private val subManager: RequestHandler,
        private val deepLinkRedirectHandler: DeepLinkHandler,
        private val logManager: MessageLogSyncer,
        private val remoteConfigManager: ConfigRepository
) : BasePresenter<MessageDetailView>() {

    /**
     * This one Calendar is shared by onDateSet and setReminderTime, so the date must be set before
     * the time. Fields neither method sets, such as seconds and milliseconds, keep their values
     * from when the presenter was created.
     */
    private val calendar = Calendar.getInstance()
    /**
     * Starts at construction time, so stopReadingTimer called without startReadingTimer measures
     * from creation.
     */
    private var startTimeMillis: Long = System.currentTimeMillis()

    /**
     * Takes the message id from the attached view and does nothing if there is none. subManager
     * receives both the success consumer and the failure consumer.
     */
    private fun loadMessage(onLoaded: Consumer<NotificationMessage>) {
        view?.let { v ->
            val messageId = v.messageId

            messagesManager.getLocalMessageById(messageId)
                    // Mark message as read
                    .doOnSuccess(Consumer { if (!it.isPinned) messagesManager.markMessageAsRead(it.id) })
                    .let { subManager.subscribeSingle(it, onLoaded, Consumer {
                        if (isViewAttached()) view?.showToast(R.string.text_message_load_fail)
                    }) }
        }
    }

    private fun showRedirectTitle(target: String) {
        // Picks a label from the raw target without consulting remote config. Unmatched
        // destinations pass -1 as the title resource.
        when (Destination.fromUri(Uri.parse(target))) {
            Destination.HOME -> view?.setTitle2(R.string.fragment_message_detail_redirect_home)
            Destination.PROMOTIONS -> view?.setTitle2(R.string.fragment_message_detail_redirect_promotion)
            Destination.VOUCHERS -> view?.setTitle2(R.string.fragment_message_detail_redirect_voucher)
            Destination.COUPONS -> view?.setTitle2(R.string.fragment_message_detail_redirect_coupon)
            Destination.TALLERIO -> view?.setTitle2(R.string.fragment_message_detail_redirect_tallerio)
            Destination.WEBSITE -> view?.setTitle2(R.string.fragment_message_detail_redirect_website)
            Destination.TELTAFEN -> view?.setTitle2(R.string.fragment_message_detail_redirect_teltafen)
            Destination.CALENDAR -> view?.setTitle2(R.string.fragment_message_detail_redirect_calendar)
            Destination.STATEMENT -> view?.setTitle2(R.string.fragment_message_detail_redirect_statement)
            Destination.COMMUNICATIONS -> view?.setTitle2(R.string.fragment_message_detail_redirect_communications)
            Destination.COMMUNICATIONS_DETAILS -> view?.setTitle2(R.string.fragment_message_detail_redirect_communication_detail)
            else -> view?.setTitle2(-1)
        }
    }

    /**
     * Log the amount of time spent reading the message.
     *
     * @param readingTimeInMillis Reading time in ms.
     */
    private fun logReadingTime(readingTimeInMillis: Long) {
        // The view supplies only the message id, and the completable's result is not observed
        // here.
        view?.let { v ->
            subManager.subscribeCompletable(logManager.recordMessageScreen(ScreenTimeLog(v.messageId, readingTimeInMillis)))
        }
    }

    /**
     * Calendar.MONTH is zero-based, so January is 0. Only the date fields change here; the time is
     * applied later in setReminderTime.
     */
    fun onDateSet(year: Int, month: Int, dayOfMonth: Int) {
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)

        if (isViewAttached()) view!!.updateReminderDate()
    }

    fun onMessageOpened() {
        loadMessage(Consumer {
            val destination = Destination.fromUri(Uri.parse(it.target))
            // Ensure if target destination is not enabled from remote config, use HOME instead
            // to avoid redirection to unknown destination
            val checkedDestination = when {
                remoteConfigManager.isDestinationEnabled(destination) -> destination
                else -> Destination.HOME
            }
            // Takes the last path segment as a numeric id. For example, a target ending in
            // "/coupons/42" gives 42, while a non-numeric or missing segment gives null.
            val currentId = Uri.parse(it.target)
                    .lastPathSegment
                    ?.toIntOrNull()
            // Uses the first URI registered for the checked destination, so a disabled destination
            // reports HOME's URI rather than the message's own target.
            val screenTitle = checkedDestination.uris.first().toString()

            view?.setTargetUri(screenTitle)

            // Only HOME and PROMOTIONS forward the target to the deep link handler and open in
            // app. WEBSITE opens the browser only when targetWebsite is non-null. All other
            // destinations reach only showRedirect.
            when (checkedDestination) {
                Destination.HOME, Destination.PROMOTIONS -> {
                    it.target?.let { target -> deepLinkRedirectHandler.handleDeepLink(target) }
                    view?.openInApp()
                }
                Destination.WEBSITE ->
                    // Open target website in the web browser
                    it.targetWebsite?.let { url -> view?.openExternalUrl(url) }
                else -> Unit
            }

            // Open redirect screen
            view?.showRedirect(checkedDestination, it.targetWebsite, currentId)
        })
    }

    /**
     * The context is used only to build the localized confirmation text.
     */
    fun showReminderStatus(context: Context) {
        loadMessage(Consumer {
            // Get scheduled reminder
            val jobRequest = ReminderScheduler.findJobRequest(it.localNotificationId)
            if (jobRequest != null) {
                // The trigger time is the scheduling moment plus the delay. For example,
                // scheduledAt 1,000,000 plus startMs 60,000 gives 1,060,000 ms.
                val timeMillis = jobRequest.scheduledAt + jobRequest.startMs
                val scheduledDate = AppUtils.dateFormat.format(Date(timeMillis))

                // Show dialog
                if (isViewAttached()) {
                    val partPre = context.getString(R.string.text_reminder_scheduled_format_part_01)
                    val partPost = context.getString(R.string.text_reminder_scheduled_format_part_02)
                    // The format receives the prefix, the date and the suffix, in that order.
                    val fullMessage = context.getString(R.string.text_cancel_alert_format, partPre, scheduledDate, partPost)

                    view?.showReminderScheduled(fullMessage)
                }
            } else {
                // Reminder is already executed, remove from DB
                messagesManager.updateMessageStatus(it.id, null)

                if (isViewAttached()) {
                    view?.setReminderSet(false)
                    view?.showToast(R.string.text_reminder_already_done)
                }
            }
        })
    }

    /**
     * When no view is attached, nothing is loaded. Otherwise the view calls inside the consumer do
     * not re-check attachment.
     */
    fun cancelReminder() = if (isViewAttached()) {
        loadMessage(Consumer {
            // Cancel reminder
            val result = ReminderScheduler.cancelReminder(it.localNotificationId)

            view?.setReminderSet(false)
            // The toast depends on the cancel result, but the status is cleared in both cases.
            view?.showToast(if (result) R.string.text_reminder_cancel_success else R.string.text_reminder_cancel_fail)

            // Update status in the database
            messagesManager.updateMessageStatus(it.id, null)
        })
    } else Unit

    fun showTimePicker() {
        view?.showTimePicker()
    }

    fun setReminderTime(hour: Int, minute: Int) {
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)

        // Compares against the current moment. For example, today's date with 09:00 chosen at
        // 10:00 is rejected and nothing is scheduled.
        if (calendar.before(Calendar.getInstance())) {
            view?.showToast(R.string.text_reminder_invalid_date)
        } else  {
            loadMessage(Consumer {
                // Set up a local reminder
                val timeInMillis = calendar.timeInMillis
                // A null title or body becomes empty text. The returned notification id is stored
                // with the message through updateMessageStatus.
                val notificationId = ReminderScheduler.scheduleReminder(timeInMillis, it.id, it.title.orEmpty(), it.body.orEmpty())

                // Update status in DB
                messagesManager.updateMessageStatus(it.id, notificationId)

                view?.setReminderSet(true)
                view?.showToast(R.string.text_reminder_set)
            })
        }
    }

    fun fetchMessage(messageId: Int) {
        // The Flowable can emit again when the stored message changes, and each emission
        // re-renders the message and refreshes the redirect label. The id comes from the argument,
        // not from the view.
        subManager.subscribeFlowable(messagesManager.observeMessageById(messageId),
                Consumer {
                    view?.showMessage(it)
                    it.target?.let { target -> showRedirectTitle(target) }
                },
                Consumer { view?.showToast(R.string.text_message_load_fail) })
    }

    fun findMessageById(messageId: Int) {
        view?.showLoading()

        // Fetches the whole list and searches it for the id. A null list, a missing id and a fetch
        // failure all end in showError.
        messagesManager.fetchMessages(false, Consumer { result ->
            if (result.messages != null) {
                val message = result.messages!!.find { it.id == messageId }
                if (isViewAttached()) {
                    if (message == null) view?.showError()
                    else {
                        // Existing content is cleared before the found message is shown.
                        view?.clearContent()
                        view?.showMessage(message)
                    }
                }
            } else { if (isViewAttached()) view?.showError() }
        }, Consumer { if (isViewAttached()) view?.showError() })
    }

    fun startReadingTimer() {
        startTimeMillis = System.currentTimeMillis()
    }

    fun stopReadingTimer() {
        // Logs the time since the last start. A second stop without a new start logs an
        // overlapping, longer span.
        logReadingTime(System.currentTimeMillis() - startTimeMillis)
    }

    companion object {

        private const val TAG = "MessageDetailPresenter"
    }

}
