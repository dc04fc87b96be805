/*
 * Shows benefit cards in a RecyclerView, either as carousel coupons with a code area or, in list
 * mode, as calendar coupons and text titles. Each row's view type is its card's itemType code,
 * which onCreateViewHolder turns back into a BenefitType to choose a holder. In carousel mode that
 * type is ignored and every row gets a carousel holder. The holders are inner classes, so they
 * read the adapter's context, layoutType and click callbacks directly, and the callbacks are
 * looked up at click time.
 */
package com.ixrara.clubcard.feature.benefit.carousel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import com.squareup.picasso.Picasso
import com.ixrara.clubcard.api.benefit.BenefitCard
import com.ixrara.clubcard.feature.benefit.BenefitType
import com.ixrara.clubcard.feature.benefit.carousel2.BenefitCodeViewHolder
import com.ixrara.clubcard.feature.benefit.data.BenefitTitle
import com.ixrara.clubcard.feature.calendar.data.CalendarCouponLocal
import app.base.BaseViewHolder
import app.base.ThrottledListAdapter
import app.base.applyValidityToView
import app.base.buildCalendarValidity
import app.ui.binding.BenefitTitleItemBinding
import app.ui.binding.CouponItemBinding
import app.ui.binding.ItemCouponCarouselBinding
import app.util.isNotNullOrEmpty
import app.util.visibleAll

/**
 * layoutType 1 stretches calendar coupon rows to full width. carousel is nullable, and only an
 * explicit true selects carousel holders.
 */
class CarouselAdapter(
    val context: Context,
    val layoutType: Int,
    diffUtil: DiffUtil.ItemCallback<BenefitCard>,
    private val carousel: Boolean? = false
) : ThrottledListAdapter<BenefitCard>(diffUtil) {

    /**
     * Receives the coupon image URL when a loaded carousel image is tapped; while it is null, taps
     * do nothing.
     */
    var onImageClick: ((String) -> Unit)? = null
    /**
     * Called when a carousel barcode image is tapped; while it is null, taps do nothing.
     */
    var onBarcodeClick: (() -> Unit)? = null

    override fun getItemViewType(position: Int): Int {
        // Returns the card's numeric type code, such as 8 for a calendar coupon, and RecyclerView
        // hands it back as viewType.
        return getItem(position).itemType.int
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<out BenefitCard> {
        if (carousel == true) {
            val binding = ItemCouponCarouselBinding.inflate(LayoutInflater.from(context), parent, false)
            return CarouselCouponViewHolder(binding)
        } else
            return when (BenefitType.fromInt(viewType)) {
                BenefitType.CALENDAR_COUPON ->
                    CalendarCouponViewHolder(CouponItemBinding.inflate(LayoutInflater.from(context), parent, false))

                BenefitType.TEXT ->
                    TextViewHolder(BenefitTitleItemBinding.inflate(LayoutInflater.from(context), parent, false))

                else ->
                    throw IllegalStateException("Unsupported voucher type ${BenefitType.fromInt(viewType)}")
            }
    }

    inner class CalendarCouponViewHolder(
        private val binding: CouponItemBinding,
    ) : BaseViewHolder<CalendarCouponLocal>(binding.root) {

        override fun bind(data: CalendarCouponLocal) {
            super.bind(data)
            // Other layout types keep the width set by the inflated layout.
            if (layoutType == 1) {
                binding.root.layoutParams.width = MATCH_PARENT
            }
            // fit() waits until the ImageView is measured and then scales the image to that size.
            Picasso.get().load(data.reward.imageUri).fit().into(binding.imageCoupon)
            val validity = buildCalendarValidity(context, data)
            applyValidityToView(context, validity, binding.layoutBenefitValidity)
        }
    }

    inner class TextViewHolder(
        private val binding: BenefitTitleItemBinding
    ) : BaseViewHolder<BenefitTitle>(binding.root) {
        override fun bind(data: BenefitTitle) {
            super.bind(data)
            binding.benefitsListTitle.apply {
                // textRes is a string resource id, resolved through the adapter's context.
                text = this@CarouselAdapter.context.getText(data.textRes)
            }
        }
    }

    inner class CarouselCouponViewHolder(
        val binding: ItemCouponCarouselBinding
    ) : BenefitCodeViewHolder<CalendarCouponLocal>(binding) {
     
        /**
         * These overrides map the BenefitCodeViewHolder members onto this layout's views.
         */
        override val codeContainer: View
            get() = binding.rootScrollView
        
        override val codeImageView: ImageView
            get() = binding.imageBarcode
        
        override val rotatingImageView: ImageView
            get() = binding.imageLogo
        
        override val errorTextView: TextView
            get() = binding.textCode

        override fun bind(data: CalendarCouponLocal) {
            super.bindCode(data)
            visibleAll(binding.imageCarouselCoupon)
            val validity = buildCalendarValidity(context, data)
            applyValidityToView(context, validity, binding.layoutBenefitValidity)
            binding.textCode.text = data.code
            // The lambda reads onBarcodeClick only when tapped, so a callback set after binding is
            // still used.
            binding.imageBarcode.setOnClickListener { onBarcodeClick?.invoke() }
            // Loads data.reward.imageUri into imageCarouselCoupon and wires a tap on it to
            // onImageClick.
            loadBarcode(data.reward.imageUri)
        }

        private fun loadBarcode(imageUrl: String) {
            // With an empty URL nothing is loaded and the image and click listener left by the previous item are cleared.
            if (isNotNullOrEmpty(imageUrl)) {
                Picasso.get().load(imageUrl).fit().into(binding.imageCarouselCoupon)
                // The listener captures this URL, so a tap reports the URL of the item bound last.
                binding.imageCarouselCoupon.setOnClickListener { onImageClick?.invoke(imageUrl) }
            } else {
                // Cancelling first stops an unfinished load for the previous item from filling the
                // view after it has been cleared.
                Picasso.get().cancelRequest(binding.imageCarouselCoupon)
                binding.imageCarouselCoupon.setImageDrawable(null)
                binding.imageCarouselCoupon.setOnClickListener(null)
            }
        }
    }
}
