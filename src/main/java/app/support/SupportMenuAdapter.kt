/*
 * Renders support options as RecyclerView rows, each option using one of four layouts.
 * getItemViewType returns a layout resource ID as the view type, and onCreateViewHolder maps that
 * same ID back to a binding and holder, so both when blocks must name the same layouts. Every
 * holder extends SupportBaseViewHolder, which sets the row icon before each subclass adds its text
 * or click wiring.
 */
package app.support

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import app.base.BaseViewHolder
import app.base.ThrottledListAdapter
import app.home.actions.SupportOption
import app.ui.binding.SupportAddressBinding
import app.ui.binding.SupportCallItemBinding
import app.ui.binding.SupportEmailItemBinding
import app.ui.binding.SupportItemBinding
import app.util.isValidEmail
import app.util.underlineText
import sk.tesco.clubcard.R

open class SupportMenuAdapter(val context: Context, diffUtil: DiffUtil.ItemCallback<SupportOption>) : ThrottledListAdapter<SupportOption>(diffUtil) {

    override fun getItemViewType(position: Int): Int {
        // Any option outside these five throws rather than falling back to a default row; FEEDBACK
        // and RATE_APP share the single-line layout.
        return when (getItem(position)) {
            SupportOption.LOCATION -> R.layout.item_support_address
            SupportOption.CALL_SUPPORT -> R.layout.item_support_call
            SupportOption.EMAIL -> R.layout.item_support_email
            SupportOption.FEEDBACK, SupportOption.RATE_APP -> R.layout.item_support_single
            else -> throw IllegalStateException("Unsupported item in Support menu")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<SupportOption> {
        // viewType is whatever getItemViewType returned, so an unmatched layout ID means the two
        // mappings no longer agree.
        return when (viewType) {
            R.layout.item_support_address -> {
                val binding = SupportAddressBinding.inflate(LayoutInflater.from(context), parent, false)
                SupportAddressViewHolder(binding)
            }
            R.layout.item_support_call -> {
                val binding = SupportCallItemBinding.inflate(LayoutInflater.from(context), parent, false)
                SupportCallViewHolder(binding)
            }
            R.layout.item_support_email -> {
                val binding = SupportEmailItemBinding.inflate(LayoutInflater.from(context), parent, false)
                SupportEmailViewHolder(binding)
            }
            R.layout.item_support_single -> {
                val binding = SupportItemBinding.inflate(LayoutInflater.from(context), parent, false)
                SupportSingleViewHolder(binding)
            }
            else -> throw IllegalStateException("Undefined type of view")
        }
    }

    inner class SupportAddressViewHolder(private val binding: SupportAddressBinding) : SupportBaseViewHolder(binding.root) {

        override fun getLogoImageView(): ImageView = binding.imageItemLogo
    }

    inner class SupportEmailViewHolder(private val binding: SupportEmailItemBinding) : SupportBaseViewHolder(binding.root) {

        /**
         * The email button is underlined and given a click listener only when the support email
         * string passes isValidEmail; otherwise bind sets only the icon.
         */
        override fun bind(data: SupportOption) {
            super.bind(data)
            val email = context.getString(R.string.fragment_contact_support_email)
            if (email.isValidEmail()) {
                binding.buttonSupportEmail.run {
                    underlineText()
                    // itemClickListener is read when the tap happens, not when the row is bound,
                    // so a listener assigned after the list is submitted still receives the row's
                    // option and view.
                    setOnClickListener {
                        itemClickListener?.invoke(data, itemView)
                    }
                }
            }
        }

        override fun getLogoImageView(): ImageView = binding.imageItemLogo
    }

    inner class SupportCallViewHolder(private val binding: SupportCallItemBinding) : SupportBaseViewHolder(binding.root) {

        override fun bind(data: SupportOption) {
            super.bind(data)
            // OR-ing in the underline flag keeps any paint flags already set on the phone button,
            // and repeating it on rebind changes nothing.
            binding.buttonSupportPhone.paintFlags = binding.buttonSupportPhone.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            binding.buttonSupportPhone.setOnClickListener {
                itemClickListener?.invoke(data, itemView)
            }
        }

        override fun getLogoImageView(): ImageView {
            return binding.imageItemLogo
        }
    }

    inner class SupportSingleViewHolder(private val binding: SupportItemBinding) : SupportBaseViewHolder(binding.root) {

        override fun bind(data: SupportOption) {
            super.bind(data)
            // The label comes from the option's textRes, so FEEDBACK and RATE_APP rows differ only
            // in their text and icon.
            binding.textItemName.text = context.getString(data.textRes)
        }

        override fun getLogoImageView(): ImageView {
            return binding.imageItemLogo
        }
    }

    /**
     * Every bind override here calls super.bind first, so the logo from iconRes is set before any
     * text or click wiring; getLogoImageView lets each layout supply its own logo view.
     */
    abstract inner class SupportBaseViewHolder(itemView: View) : BaseViewHolder<SupportOption>(itemView) {

        override fun bind(data: SupportOption) {
            super.bind(data)
            getLogoImageView().setImageResource(data.iconRes)
        }

        abstract fun getLogoImageView(): ImageView
    }
}
