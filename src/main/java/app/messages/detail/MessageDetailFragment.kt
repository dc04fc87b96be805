/*
 * Shows one message in full and lets the user set or remove a reminder for it. newInstance stores
 * the message id and whether the screen was opened from a notification. onViewCreated reads both
 * and asks the presenter either to find the message or to fetch it. The presenter answers through
 * the MessageDetailView callbacks below, which fill the views, toggle the reminder menu items and
 * open dialogs or redirects. The binding is created in onCreateView, so any callback that touches
 * it must come after that.
 */
package app.messages.detail

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import app.base.MvpFragment
import app.base.navigation.Destination
import app.campaign.CampaignsListFragment
import app.ui.binding.MessagesDetailFragmentBinding
import app.util.gone
import app.util.logEvent
import app.util.logMessageRedirectEvent
import app.util.openUrl
import app.util.stripHtml
import app.util.visible
import coil.load
import com.ixrara.clubcard.feature.messages.data.NotificationMessage
import com.ixrara.clubcard.view.loading.LoadingConfig
import com.ixrara.clubcard.view.loading.LoadingState
import java.util.Calendar
import sk.tesco.clubcard.R

class MessageDetailFragment : MvpFragment<MessageDetailPresenter, MessageDetailView>(), MessageDetailView {

    companion object {
        internal const val KEY_ID = "key_id"
        internal const val KEY_FROM_NOTIFICATION = "key_from_notification"

        /**
         * fromNotification defaults to false, which makes onViewCreated fetch the message rather
         * than look it up.
         */
        fun newInstance(id: Int, fromNotification: Boolean = false): MessageDetailFragment {
            val fragment = MessageDetailFragment()
            val bundle = Bundle()
            bundle.putInt(KEY_ID, id)
            bundle.putBoolean(KEY_FROM_NOTIFICATION, fromNotification)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var binding: MessagesDetailFragmentBinding

    private fun setupMenu() {
        inflateToolbarMenu(R.menu.menu_message_detail)
        // Returning true marks the item as handled; any other id returns false so it is left to
        // other handlers.
        setMenuItemListener {
            when (it.itemId) {
                R.id.itemReminderAdd -> {
                    context?.logEvent("message_detail_bell")
                    presenter.showTimePicker()
                    true
                }
                R.id.itemReminderRemove -> {
                    // With no attached context the tap is still reported as handled, but nothing
                    // happens.
                    context?.let {
                        presenter.showReminderStatus(it)
                    }
                    true
                }
                else -> false
            }
        }
    }

    override fun getTitleResId(): Int? = R.string.analytics_screen_message_detail

    override fun hasUpButton(): Boolean = true

    /**
     * Falls back to -1 both when the arguments bundle is missing and when it lacks KEY_ID.
     */
    override val messageId: Int get() = arguments?.getInt(KEY_ID, -1) ?: -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates with the fragment's own layoutInflater and no parent; the inflater and
        // container passed in are not used.
        binding = MessagesDetailFragmentBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setUpViews() {
        fragmentComponent.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupMenu()
        val fromNotification = arguments?.getBoolean(KEY_FROM_NOTIFICATION)
        // A missing arguments bundle yields null here, which is handled the same as false.
        if (fromNotification == true) {
            presenter.findMessageById(messageId)
        } else {
            presenter.fetchMessage(messageId)
        }

        binding.buttonMessageBack.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    override fun onPause() {
        super.onPause()
        // Stopping the timer here and restarting it in onResume means it runs only while the
        // screen is resumed.
        presenter.stopReadingTimer()
    }

    override fun onResume() {
        super.onResume()
        presenter.startReadingTimer()
    }

    override fun showMessage(message: NotificationMessage) {
        // The reminder menu state follows whether the message carries a local notification id.
        setReminderSet(message.localNotificationId != null)

        // With no media URL the image view is hidden; otherwise coil loads the URL into it.
        message.getFirstMediaUrl()?.let {
            binding.imageMessage.apply {
                load(it)
            }
        } ?: binding.imageMessage.gone()

        binding.textMessageDetailTitle.text = message.title?.stripHtml()
        binding.textMessageDetailBody.text = message.body?.stripHtml()
    }

    override fun showLoading() {
        binding.loadingViewMessage.setLoadingState(LoadingConfig(LoadingState.LOADING))
    }

    override fun clearContent() {
        binding.loadingViewMessage.setLoadingState(LoadingConfig(LoadingState.NORMAL))
    }

    override fun showError() {
        context?.logEvent("message_detail_back")
        showToast(R.string.text_message_load_fail)
    }

    override fun setTitle2(titleRes: Int) {
        // -1 means there is no redirect title, so the button is left as it was.
        if (titleRes == -1) return

        binding.buttonMessageRedirect.text = getString(titleRes)
        binding.buttonMessageRedirect.visible()
        binding.buttonMessageRedirect.setOnClickListener {
            presenter.onMessageOpened()
        }
    }

    override fun setTargetUri(eventName: String) {
        context?.logMessageRedirectEvent(eventName)
    }

    /**
     * The same id is passed under both the statement batch key and the communication key, with the
     * statements flag fixed to false.
     */
    override fun showRedirect(destination: Destination, redirectUrl: String?, id: Int?) {
        redirectTo(destination, bundleOf(
                "key_redirect_url" to redirectUrl,
                "key_statement_batch_id" to id,
                "redirect_statement_from_communications" to false,
                "redirect_communication_id" to id
        ))
    }

    /**
     * Items at index 0 and 1 always get opposite visibility; nothing changes while toolbarMenu is
     * null.
     */
    override fun setReminderSet(reminderSet: Boolean) {
        toolbarMenu?.run {
            getItem(0)?.run {
                isVisible = !reminderSet
            }
            getItem(1)?.run {
                isVisible = reminderSet
            }
        }
    }

    /**
     * The positive button cancels the reminder through the presenter; the negative one only closes
     * the dialog.
     */
    override fun showReminderScheduled(message: String) {
        context?.let {
            AlertDialog.Builder(it)
                .setCancelable(true)
                .setTitle(R.string.title_reminder)
                .setMessage(message)
                .setPositiveButton(R.string.text_reminder_scheduled_discard) { _, _ ->
                    presenter.cancelReminder()
                }
                .setNegativeButton(R.string.text_reminder_scheduled_back, NoOpClickListener)
                .show()
        }
    }

    override fun openExternalUrl(website: String) {
        context?.logMessageRedirectEvent(website)
        context?.openUrl(website)
    }

    override fun openInApp() {
        baseActivity?.sendDataToFragment(bundleOf(Pair("redirect_to_specific_campaign", true)), CampaignsListFragment::class.java.name)
    }

    override fun showTimePicker() {
        context?.let {
            val calendar = Calendar.getInstance()

            val datePickerDialog = DatePickerDialog(it, DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                presenter.onDateSet(year, month, dayOfMonth)
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))

            val datePicker = datePickerDialog.datePicker
            // minDate is the current moment, so earlier dates cannot be picked; the picker opens
            // on today's date.
            datePicker.minDate = calendar.timeInMillis

            datePickerDialog.show()
        }
    }

    override fun updateReminderDate() {
        val calendar = Calendar.getInstance()
        // Opens in 24-hour mode at the current hour and minute; the chosen time goes to
        // presenter.setReminderTime.
        TimePickerDialog(
            context, TimePickerDialog.OnTimeSetListener { _, hour, minute ->
                presenter.setReminderTime(hour, minute)
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show()
    }

    override fun showToast(messageRes: Int) {
        // The text appears as a snackbar on the hosting activity, and only while the fragment has
        // one.
        baseActivity?.showSnackBar(getString(messageRes), duration = -1)
    }

    /**
     * Stateless listener for the back button of the reminder dialog. AlertDialog closes itself
     * after a button click, so the listener has nothing to do.
     */
    private object NoOpClickListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, i: Int) {}
    }
}
