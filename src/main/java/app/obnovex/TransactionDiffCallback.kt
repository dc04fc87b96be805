package app.obnovex

import androidx.recyclerview.widget.DiffUtil
import com.ixrara.clubcard.api.benefit.points.Transaction2

class TransactionDiffCallback : DiffUtil.ItemCallback<Transaction2>() {

    override fun areItemsTheSame(oldItem: Transaction2, newItem: Transaction2): Boolean {
        // Items match when value combined with date matches; full equality below then decides
        // whether the row is rebound.
        return oldItem.transactionValue + oldItem.transactionDate == newItem.transactionValue + newItem.transactionDate
    }

    override fun areContentsTheSame(oldItem: Transaction2, newItem: Transaction2): Boolean {
        return oldItem == newItem
    }
}
