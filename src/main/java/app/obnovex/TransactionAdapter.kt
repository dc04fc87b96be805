/*
 * Lists points transactions, one row each showing points, value, date and shop name. The fragment
 * installs it and replaces its contents with submitList whenever the presenter sends transactions.
 */
package app.obnovex

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseViewHolder
import app.base.ThrottledListAdapter
import app.ui.binding.PointsTransactionItemBinding
import com.ixrara.clubcard.api.benefit.points.Transaction
import sk.tesco.clubcard.R

/**
 * Rows of Transaction diffed by TransactionDiffCallback. Row views use the adapter's context
 * rather than the parent's.
 */
class TransactionAdapter(val context: Context) :
    ThrottledListAdapter<Transaction>(TransactionDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Transaction> {
        // Inflated with attachToParent false; the parent is passed only for layout params.
        val binding = PointsTransactionItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return TransactionViewHolder(binding)
    }

    inner class TransactionViewHolder(private val binding: PointsTransactionItemBinding) :
        BaseViewHolder<Transaction>(binding.root) {

        override fun bind(data: Transaction) {
            super.bind(data)

            // Points go through the format_points string resource, while the other three fields
            // are shown as they are.
            binding.textTransactionPoint.text = context.getString(R.string.format_points, data.pointsAcquired)
            binding.textTransactionValue.text = data.transactionValue
            binding.textTransactionDate.text = data.transactionDate
            binding.textStoreName.text = data.shopName
        }
    }
}
