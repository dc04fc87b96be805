/*
 * Tells DiffUtil how to match Transaction list items: identity comes from transactionValue and
 * transactionDate combined with +, while content equality falls back to the Transaction's own
 * equals.
 */
package app.obnovex

import androidx.recyclerview.widget.DiffUtil
import com.ixrara.clubcard.api.benefit.points.Transaction

class TransactionDiffCallback : DiffUtil.ItemCallback<Transaction>() {

    override fun areItemsTheSame(oldItem: Transaction, newItem: Transaction): Boolean {
        return oldItem.transactionValue + oldItem.transactionDate == newItem.transactionValue + newItem.transactionDate
    }

    override fun areContentsTheSame(oldItem: Transaction, newItem: Transaction): Boolean {
        return oldItem == newItem
    }
}
