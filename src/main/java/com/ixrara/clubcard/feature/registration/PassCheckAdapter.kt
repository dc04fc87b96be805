/*
 * Shows a list of password requirement checks, each row drawn as an icon and a title that reflect
 * whether the check passes. The adapter inflates one binding per row. The view holder maps
 * isSatisfied to either the success drawable with the apple colour or the fail drawable with
 * disabledGrey. The diff callback matches rows by their text resource and redraws a row when its
 * item differs.
 */
package com.ixrara.clubcard.feature.registration

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import app.base.BaseViewHolder
import app.base.ThrottledListAdapter
import app.ui.binding.PassCheckItemBinding
import com.ixrara.clubcard.feature.registration.data.entity.CheckResult
import sk.tesco.clubcard.R

class PassCheckAdapter(val context: Context) : ThrottledListAdapter<CheckResult>(PassCheckDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<CheckResult> {
        val layoutInflater = LayoutInflater.from(context)
        val binding = PassCheckItemBinding.inflate(layoutInflater, parent, false)
        return PassCheckViewHolder(binding)
    }

    inner class PassCheckViewHolder(private val binding: PassCheckItemBinding) : BaseViewHolder<CheckResult>(binding.root) {

        override fun bind(data: CheckResult) {
            super.bind(data)
            // Declared without a value so that each branch below must assign it exactly once,
            // keeping the icon and colour paired.
            @DrawableRes val asset: Int
            val color = if (data.isSatisfied) {
                asset = R.drawable.ic_pass_check_success
                ContextCompat.getColor(context, R.color.apple)
            } else {
                asset = R.drawable.ic_pass_check_fail
                ContextCompat.getColor(context, R.color.disabledGrey)
            }

            binding.imagePassCheck.setImageResource(asset)
            binding.textPassCheckTitle.setTextColor(color)
            // A null text resource skips setText, so a recycled row keeps the title it showed
            // before.
            data.textRes?.let { binding.textPassCheckTitle.setText(it) }
        }
    }

    class PassCheckDiffCallback : DiffUtil.ItemCallback<CheckResult>() {
        override fun areItemsTheSame(oldItem: CheckResult, newItem: CheckResult): Boolean {
            // Items are the same check when they share the text resource
            return oldItem.textRes == newItem.textRes
        }

        /**
         * Any difference reported by equals rebinds the matching row.
         */
        override fun areContentsTheSame(oldItem: CheckResult, newItem: CheckResult) = oldItem == newItem
    }
}
