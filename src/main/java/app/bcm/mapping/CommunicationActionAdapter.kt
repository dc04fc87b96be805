/*
 * Binds a list of CommunicationAction items to buttons and picks the button from each item's
 * style. The style index becomes the view type, and every holder inflates the same layout. bind
 * turns the view type back into a style to choose the filled or the bordered button. A tap passes
 * the item's action string to whatever listener setActionListener last stored. Items are diffed
 * first by action string, then by full equality.
 */
package app.bcm.mapping

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.DiffUtil
import app.base.BaseViewHolder
import app.base.ThrottledListAdapter
import app.ui.binding.CommunicationActionBinding
import app.util.visible
import com.ixrara.clubcard.feature.bcm.data.CommunicationAction
import com.ixrara.clubcard.feature.bcm.data.CommunicationStyle

class CommunicationActionAdapter(
        private val context: Context,
        diffUtil: DiffUtil.ItemCallback<CommunicationAction> = DiffCallback()
) : ThrottledListAdapter<CommunicationAction>(diffUtil) {

    /**
     * When this is null, taps do nothing. The click lambda reads this field when the tap happens,
     * so a listener set after binding still reaches buttons that are already bound.
     */
    private var actionListener: ((String) -> Unit)? = null

    override fun getItemViewType(position: Int): Int {
        // RecyclerView only reuses holders within one view type, so a holder never rebinds with a
        // different style. bind() maps the index back with CommunicationStyle.getType.
        return getItem(position).safeStyle.index
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<CommunicationAction> {
        val binding = CommunicationActionBinding.inflate(LayoutInflater.from(context), parent, false)

        return ActionViewHolder(binding)
    }

    class DiffCallback : DiffUtil.ItemCallback<CommunicationAction>() {

        override fun areItemsTheSame(
                oldItem: CommunicationAction,
                newItem: CommunicationAction
        ): Boolean {
            // Rows are matched by action string, so an item whose title changes under the same
            // action is updated in place rather than removed and re-inserted.
            return oldItem.action == newItem.action
        }

        override fun areContentsTheSame(
                oldItem: CommunicationAction,
                newItem: CommunicationAction
        ): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * Holder for displaying communication action button
     */
    inner class ActionViewHolder(
            private val binding: CommunicationActionBinding
    ) : BaseViewHolder<CommunicationAction>(binding.root) {

        override fun bind(data: CommunicationAction) {
            super.bind(data)

            // FULL and DEFAULT both use buttonAction; only BORDER uses buttonActionBorder.
            val button: Button = when (CommunicationStyle.fromIndex(itemViewType)) {
                CommunicationStyle.FULL -> binding.buttonAction
                CommunicationStyle.BORDER -> binding.buttonActionBorder
                CommunicationStyle.DEFAULT -> binding.buttonAction
            }

            // Only the chosen button is made visible here; the other one keeps whatever visibility
            // the layout gives it.
            button.visible()
            button.setText(data.title)

            button.setOnClickListener { actionListener?.invoke(data.action) }
        }
    }

    fun setActionListener(listener: ((String) -> Unit)?) {
        this.actionListener = listener
    }

    fun getActionListener(): ((String) -> Unit)? = actionListener
}
