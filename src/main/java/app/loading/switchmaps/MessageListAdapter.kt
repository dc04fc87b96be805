/*
 * Renders a mixed list of notification messages and section titles in a RecyclerView. Each item's
 * itemType picks the view holder: type 2 gets a message row, and any other type gets a section
 * row. The message row shows the creation time relative to now and swaps its icons by local
 * notification state. It is coloured by read state, and delete taps go to clickListener with the
 * message id.
 */
package app.loading.switchmaps

import android.content.Context
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import app.base.BaseViewHolder
import app.base.ThrottledListAdapter
import app.ui.binding.ItemMessageBinding
import app.ui.binding.ItemMessageSectionBinding
import app.util.stripHtml
import com.ixrara.clubcard.feature.messages.data.NotificationMessage
import com.ixrara.clubcard.feature.messages.data.SectionTitle
import java.util.Calendar
import sk.tesco.clubcard.R

class MessageListAdapter(val context: Context, diffCallback: DiffUtil.ItemCallback<MessageListItem>) :
    ThrottledListAdapter<MessageListItem>(diffCallback) {

    /**
     * Receives the id of a message whose delete icon was tapped. It is read at tap time, so it can
     * be set or replaced after rows are bound, and while it is null taps do nothing.
     */
    var clickListener: ((Int) -> Unit)? = null

    override fun getItemViewType(position: Int): Int {
        // The value comes straight from the item, so the mapping in onCreateViewHolder must agree
        // with what each item reports.
        return getItem(position).itemType
    }

    // View type 2 is a message, every other type is a section title
    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<MessageListItem> {
        // Because of the unchecked cast, an item whose itemType is 2 has to be a
        // NotificationMessage, and any other item a SectionTitle. A mismatch surfaces only when
        // bind runs, as a ClassCastException.
        return when (viewType) {
            1 -> {
                val binding = ItemMessageSectionBinding.inflate(
                    LayoutInflater.from(context), parent, false
                )
                SectionViewHolder(binding)
            }
            2 -> {
                val binding = ItemMessageBinding.inflate(
                    LayoutInflater.from(context), parent, false
                )
                MessageViewHolder(binding)
            } else -> {
                val binding = ItemMessageSectionBinding.inflate(
                    LayoutInflater.from(context), parent, false
                )
                SectionViewHolder(binding)
            }

        } as BaseViewHolder<MessageListItem>
    }

    inner class MessageViewHolder(private val binding: ItemMessageBinding) :
        BaseViewHolder<NotificationMessage>(binding.root) {

        /**
         * Produces a relative label at minute resolution, measured against the device clock at
         * bind time, so the text does not change until the row is bound again.
         */
        private fun formatTime(message: NotificationMessage): CharSequence {
            return try {
                DateUtils.getRelativeTimeSpanString(
                    message.getCreatedDate().time, Calendar.getInstance().timeInMillis,
                    DateUtils.MINUTE_IN_MILLIS,
                    DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_SHOW_WEEKDAY or
                        DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NUMERIC_DATE
                )

            } catch (e: Exception) {
                // Falls back to the overload without format flags
                DateUtils.getRelativeTimeSpanString(
                    message.getCreatedDate().time, Calendar.getInstance().timeInMillis, 191090L
                )

            }
        }

        override fun bind(data: NotificationMessage) {
            super.bind(data)

            binding.run {
                textName.text = data.title?.stripHtml()
                textTime.text = formatTime(data)

                // Exactly one of the two icons is shown, so a message with a local notification id
                // never offers the delete icon.
                if (data.hasLocalNotificationId) {
                    iconNotification.visibility = View.VISIBLE
                    iconMessageDelete.visibility = View.GONE
                } else {
                    iconNotification.visibility = View.GONE
                    iconMessageDelete.visibility = View.VISIBLE
                }

                // Both branches set both colours, so a recycled holder never keeps the styling of
                // the message it showed before.
                if (!data.isRead) {
                    textName.setTextColor(
                        ContextCompat.getColor(
                            context, R.color.notification_center_text_new
                        )
                    )
                    contentLayout.setBackgroundColor(
                        ContextCompat.getColor(
                            context, R.color.notification_center_background_new
                        )
                    )
                } else {
                    textName.setTextColor(
                        ContextCompat.getColor(
                            context, R.color.notification_center_text_older
                        )
                    )
                    contentLayout.setBackgroundColor(
                        ContextCompat.getColor(
                            context, R.color.notification_center_background_older
                        )
                    )
                }
                // The listener is replaced on every bind so it captures the current message's id
                // rather than one from a recycled row.
                iconMessageDelete.setOnClickListener {
                    clickListener?.invoke(data.id)
                }
            }
        }
    }

    inner class SectionViewHolder(private val binding: ItemMessageSectionBinding) :
        BaseViewHolder<SectionTitle>(binding.root) {

        override fun bind(data: SectionTitle) {
            super.bind(data)
            binding.run {
                // titleResId must be a valid string resource; it is resolved with the adapter's
                // context.
                title.text = context.getString(data.titleResId)
            }
        }
    }
}
