/*
 * Turns a list of BenefitCard items into coupon rows in one of two modes fixed at construction.
 * Carousel mode shows a coupon's code, barcode, validity and picture, or an error/progress cell;
 * grid mode shows plain coupon tiles and section titles. getItemViewType passes each item's
 * itemType.int, and onCreateViewHolder maps it back through BenefitType.fromInt to pick a holder,
 * throwing for types the current mode does not show. Holders read the adapter's context, spanCount
 * and click callbacks. The callbacks are looked up only when a click happens, so they can be
 * assigned after rows are bound.
 */
package com.ixrara.clubcard.feature.benefit.carousel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import app.base.BaseViewHolder
import app.base.BenefitValidity
import app.base.ThrottledListAdapter
import app.ui.binding.BenefitTitleItemBinding
import app.ui.binding.CouponErrorItemBinding
import app.ui.binding.CouponItemBinding
import app.ui.binding.ItemCouponCarouselBinding
import app.util.goneAll
import app.util.isNotNullOrEmpty
import app.util.visibleAll
import com.squareup.picasso.Picasso
import com.ixrara.clubcard.api.benefit.BenefitCard
import com.ixrara.clubcard.feature.benefit.BenefitType
import com.ixrara.clubcard.feature.benefit.carousel2.BenefitCodeViewHolder
import com.ixrara.clubcard.feature.benefit.data.BenefitTitle
import com.ixrara.clubcard.feature.benefit.data.Coupon
import com.ixrara.clubcard.feature.benefit.data.InvalidCouponInfo

/**
 * isCarousel is nullable, and only true selects carousel mode, so null and false both give the
 * grid holders.
 */
internal class BenefitCouponAdapter(
    val context: Context,
    val spanCount: Int,
    diffUtil: DiffUtil.ItemCallback<BenefitCard>,
    private val isCarousel: Boolean? = false
) : ThrottledListAdapter<BenefitCard>(diffUtil) {
    /**
     * Receives the coupon's image string when a carousel picture is tapped; while it is null, taps
     * do nothing.
     */
    var onImageClick: ((String?) -> Unit)? = null
    /**
     * Fired by a tap on the carousel barcode image.
     */
    var onCarouselClick: (() -> Unit)? = null
    /**
     * Fired by a tap on the error icon of a COUPON_INVALID_INFO cell.
     */
    var onErrorClick: (() -> Unit)? = null

    /**
     * The view type is the item's BenefitType as an int, which onCreateViewHolder turns back into
     * a BenefitType to choose the holder.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).itemType.int
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<out BenefitCard> {
        return if (isCarousel == true) {
            when (BenefitType.fromInt(viewType)) {
                BenefitType.COUPON -> CarouselCouponViewHolder(
                    ItemCouponCarouselBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                )
                BenefitType.COUPON_INVALID_INFO -> CouponErrorViewHolder(
                    CouponErrorItemBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                )
                else -> throw IllegalStateException("Unsupported voucher type")
            }
        } else {
            when (BenefitType.fromInt(viewType)) {
                BenefitType.COUPON -> CouponViewHolder(
                    CouponItemBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                )
                // Grid mode rejects invalid-info cells outright; only carousel mode has a holder
                // for them.
                BenefitType.COUPON_INVALID_INFO -> throw IllegalStateException("COUPON_INVALID_INFO item cannot be displayed outside of carousel adapter")
                BenefitType.TEXT -> TitleViewHolder(
                    BenefitTitleItemBinding.inflate(
                        LayoutInflater.from(
                            context
                        ), parent, false
                    )
                )
                else -> throw IllegalStateException("Unsupported voucher type ${BenefitType.fromInt(viewType)}")
            }
        }
    }

    inner class TitleViewHolder(private val binding: BenefitTitleItemBinding) :
        BaseViewHolder<BenefitTitle>(binding.root) {
        override fun bind(data: BenefitTitle) {
            super.bind(data)
            // textRes is a string resource id, resolved to text with the adapter's context.
            binding.benefitsListTitle.text = context.getText(data.textRes)
        }
    }

    inner class CouponViewHolder(private val binding: CouponItemBinding) :
        BaseViewHolder<Coupon>(binding.root) {
        override fun bind(data: Coupon) {
            super.bind(data)
            // With a single column the tile is stretched to the full row width and sized to its
            // content; with more columns the inflated layout size is kept. spanCount is fixed per
            // adapter, so recycled tiles never switch between the two.
            if (spanCount == 1) {
                binding.root.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                binding.root.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            // fit() waits until the image view is measured and scales the picture to that size.
            Picasso.get().load(data.image)
                .fit()
                .into(binding.imageCoupon)

            val validityStatus = BenefitValidity.buildCouponValidity(context, data)

            BenefitValidity.applyValidityToView(
                context,
                validityStatus,
                binding.layoutBenefitValidity
            )
        }
    }

    inner class CouponErrorViewHolder(private val binding: CouponErrorItemBinding) :
        BaseViewHolder<InvalidCouponInfo>(binding.root) {
        override fun bind(data: InvalidCouponInfo) {
            super.bind(data)

            // An expanded entry shows the progress bar in place of the error icon, and the other
            // view is set gone, so only one of the two takes space.
            if (data.isExpanded) {
                visibleAll(binding.progressBar)
                goneAll(binding.errorIcon)
            } else {
                visibleAll(binding.errorIcon)
                goneAll(binding.progressBar)
            }

            // The content's layout params are replaced on every bind: width from
            // BenefitValidity.getDialogWidth(), height matching the parent.
            binding.content.layoutParams = ViewGroup.LayoutParams(
                BenefitValidity.getDialogWidth(),
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            binding.errorIcon.setOnClickListener { onErrorClick?.invoke() }
        }
    }

    /**
     * The four getters give BenefitCodeViewHolder the views it works with; errorTextView and the
     * code text are the same TextView.
     */
    inner class CarouselCouponViewHolder(val binding: ItemCouponCarouselBinding) :
        BenefitCodeViewHolder<Coupon>(binding) {
        override val codeContainer: View
            get() = binding.rootScrollView
        override val codeImageView: ImageView
            get() = binding.imageBarcode
        override val rotatingImageView: ImageView
            get() = binding.imageLogo
        override val errorTextView: TextView
            get() = binding.textCode

        override fun bind(data: Coupon) {
            super.bindCode(data)
            visibleAll(binding.imageCarouselCoupon)
            // textCode is also errorTextView, so writing the code after bindCode replaces whatever
            // bindCode put in that view.
            binding.textCode.text = data.code

            val validityStatus = BenefitValidity.buildCouponValidity(context, data)

            BenefitValidity.applyValidityToView(
                context,
                validityStatus,
                binding.layoutBenefitValidity
            )

            binding.imageBarcode.setOnClickListener { onCarouselClick?.invoke() }

            if (isNotNullOrEmpty(data.image)) {
                Picasso.get().load(data.image)
                    .fit()
                    .into(binding.imageCarouselCoupon)
                binding.imageCarouselCoupon.setOnClickListener { onImageClick?.invoke(data.image) }
            }

            bindCouponImage(data.image)
        }

        /**
         * An empty or null image clears the image and its click listener.
         */
        private fun bindCouponImage(image: String?) {
            if (isNotNullOrEmpty(image)) {
                Picasso.get().load(image)
                    .fit()
                    .into(binding.imageCarouselCoupon)
                binding.imageCarouselCoupon.setOnClickListener { onImageClick?.invoke(image) }
            } else {
                // Cancelling first stops a still-running load for an earlier coupon from filling
                // this recycled view after it is cleared. The listener is removed so a tap cannot
                // open the old picture.
                Picasso.get().cancelRequest(binding.imageCarouselCoupon)
                binding.imageCarouselCoupon.setImageDrawable(null)
                binding.imageCarouselCoupon.setOnClickListener(null)
            }
        }
    }
}
