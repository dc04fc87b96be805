/*
 * Shows the message list screen and forwards user actions to MessagesPresenter, which pushes state
 * back through the MessagesView methods. The binding is inflated in onCreateView and the
 * RecyclerView and its adapter are wired in onViewCreated. The presenter is started on every
 * onResume, so the adapter is already set when start first pushes data, unless the context was
 * null. renderState switches between the progress bar, the list and the empty or error layout, and
 * showMessages hands the presenter's sorted items to the adapter's diffing list.
 */
package app.loading.switchmaps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.MvpFragment
import app.messages.detail.MessageDetailFragment
import app.loading.diff.ItemDiffCallback
import app.ui.binding.MessagesListBinding
import app.util.gone
import app.util.logEvent
import app.util.visible
import com.google.android.material.snackbar.Snackbar
import com.ixrara.clubcard.view.loading.LoadingConfig
import com.ixrara.clubcard.view.loading.LoadingState
import sk.tesco.clubcard.R

class MessagesListFragment : MvpFragment<MessagesPresenter, MessagesView>(), MessagesView {

    private lateinit var binding: MessagesListBinding

    override fun getTitleResId(): Int? = R.string.analytics_screen_messages_list
    override fun hasUpButton(): Boolean = true

    /**
     * Read back from the RecyclerView rather than stored. It stays null until setupRecyclerView
     * runs with a context, and while it is null showMessages and refreshList do nothing.
     */
    private val messagesAdapter: MessageListAdapter?
        get() = binding.recyclerMessages.adapter as MessageListAdapter?

    private fun setupRecyclerView() {
        // Without an attached context nothing is set up, which leaves the adapter null.
        context?.let { context ->
            binding.recyclerMessages.layoutManager = LinearLayoutManager(context)
            val adapter = MessageListAdapter(context, ItemDiffCallback()).apply {
                // Row tap: deleteMessage marks a notification read in the repository and re-shows
                // the list, then the event is logged and the detail screen for that id is opened.
                itemClickListener = { message: MessageListItem, _: View ->
                    presenter.deleteMessage(message)
                    context.logEvent(EVENT_OPEN)
                    baseActivity?.showFragment(MessageDetailFragment.newInstance(message.id))
                }
                // Delete control: this only logs the event and asks for confirmation. The item
                // leaves the list once the presenter's delete succeeds, and the negative button
                // just closes the dialog.
                clickListener = { id ->
                    context.logEvent(EVENT_DELETE)
                    AlertDialog.Builder(context)
                        .setCancelable(true)
                        .setMessage(R.string.delete_dialog_messages_message)
                        .setPositiveButton(R.string.delete_dialog_messages_positive) { _, _ -> presenter.deleteMessageById(id) }
                        .setNegativeButton(R.string.delete_dialog_messages_negative, DismissDialogListener)
                        .show()
                }
            }
            binding.recyclerMessages.adapter = adapter
        }
    }

    override fun setUpViews() {
        fragmentComponent.inject(this)
    }

    /**
     * After each state exactly one of the progress bar, the list and the empty layout is visible.
     */
    override fun renderState(state: LoadingConfig) {
        when (state.state) {
            LoadingState.LOADING -> {
                binding.progressMessages.visible()
                binding.recyclerMessages.gone()
                binding.noMessagesLayout.root.gone()
            }
            LoadingState.ERROR, LoadingState.EMPTY -> {
                binding.noMessagesLayout.root.visible()
                binding.progressMessages.gone()
                binding.recyclerMessages.gone()
                // The configs carry a string resource, which wins over the text, as in LoadingView.
                binding.noMessagesLayout.description.text =
                    state.messageResId?.let { getString(it) } ?: state.message
            }
            LoadingState.NORMAL -> {
                binding.recyclerMessages.visible()
                binding.progressMessages.gone()
                binding.noMessagesLayout.root.gone()
            }
        }
    }

    override fun showMessage(@StringRes message: Int) {
        baseActivity?.showSnackBar(getString(message), duration = Snackbar.LENGTH_SHORT)
    }

    override fun showMessages(data: List<MessageListItem>) {
        messagesAdapter?.submitList(data)
    }

    /**
     * Shown as an indefinite snackbar that stays until it is acted on or dismissed. Its try-again
     * action repeats the delete for the same message id.
     */
    override fun showRetryDialog(title: Int, messageId: Int) {
        baseActivity?.showSnackBar(
                title,
                Snackbar.LENGTH_INDEFINITE,
                R.string.dialog_alert_error_button_try_again
        ) { presenter.deleteMessageById(messageId) }
    }

    /**
     * Rebinds every row without diffing. The presenter's timers call this once a minute while it
     * is started.
     */
    override fun refreshList() {
        messagesAdapter?.notifyDataSetChanged()
    }

    companion object {

        /**
         * Event names passed to logEvent when a message is opened or its delete is requested.
         */
        const val EVENT_OPEN = "message_open"
        const val EVENT_DELETE = "message_delete"

        fun create() = MessagesListFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This must run before onViewCreated, because setupRecyclerView reads binding there.
        binding = MessagesListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // start disposes earlier subscriptions first, so repeated resumes do not stack them.
        presenter.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        // Tapping the empty-state image asks the repository to fetch again. Any results arrive
        // through the presenter's existing subscriptions.
        binding.noMessagesLayout.image.setOnClickListener {
            presenter.onRefresh()
        }
    }
}
