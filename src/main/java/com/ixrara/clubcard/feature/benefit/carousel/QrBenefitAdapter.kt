/*
 * Turns a list of BenefitCard items into QR coupon rows. With isQrCoupon true, every row becomes a
 * carousel holder showing the coupon's code, barcode, validity and reward picture, whatever its
 * view type. Otherwise the item's BenefitType picks a request tile, a QR coupon tile or a section
 * title, and any other type throws. Holders read the adapter's context, spanCount and click
 * callbacks, and the callbacks are looked up at click time, so they can be set after binding.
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
import app.ui.binding.CouponItemBinding
import app.ui.binding.ItemCouponCarouselBinding
import app.ui.binding.QrRequestBinding
import app.util.isNotNullOrEmpty
import app.util.nullIfEmpty
import app.util.visibleAll
import com.squareup.picasso.Picasso
import com.ixrara.clubcard.api.benefit.BenefitCard
import com.ixrara.clubcard.feature.benefit.BenefitType
import com.ixrara.clubcard.feature.benefit.carousel2.BenefitCodeViewHolder
import com.ixrara.clubcard.feature.benefit.data.BenefitTitle
import com.ixrara.clubcard.feature.benefit.data.QrCouponLocal
import com.ixrara.clubcard.feature.benefit.data.QrRequestItem

/**
 * isQrCoupon is nullable, and only true selects the carousel holder; null and false give the list
 * holders.
 */
internal class QrBenefitAdapter(
    val context: Context,
    val spanCount: Int,
    diffUtil: DiffUtil.ItemCallback<BenefitCard>,
    private val isQrCoupon: Boolean? = false
) : ThrottledListAdapter<BenefitCard>(diffUtil) {
    /**
     * Receives the reward image URI when a carousel picture is tapped; here the argument is a
     * non-null String.
     */
    var onImageClick: ((String) -> Unit)? = null
    /**
     * Fired by a tap on the carousel barcode image.
     */
    var onCarouselClick: (() -> Unit)? = null

    override fun getItemViewType(position: Int): Int {
        return getItem(position).itemType.int
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<out BenefitCard> {
        // viewType is not consulted in this branch, so this mode builds the same holder type for
        // every position.
        return if (isQrCoupon == true) {
            QrCarouselCouponViewHolder(
                ItemCouponCarouselBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
            )
        } else {
            when (BenefitType.fromInt(viewType)) {
                BenefitType.QR_COUPON_REQUEST -> QrRequestViewHolder(
                    QrRequestBinding.inflate(LayoutInflater.from(context), parent, false)
                )
                BenefitType.QR_COUPON -> QrCouponViewHolder(
                    CouponItemBinding.inflate(LayoutInflater.from(context), parent, false)
                )
                BenefitType.TEXT -> QrTitleViewHolder(
                    BenefitTitleItemBinding.inflate(LayoutInflater.from(context), parent, false)
                )
                else -> throw IllegalStateException(
                    "Unsupported voucher type ${BenefitType.fromInt(viewType)}"
                )
            }
        }
    }

    inner class QrRequestViewHolder(private val binding: QrRequestBinding) :
        BaseViewHolder<QrRequestItem>(binding.root) {
        override fun bind(data: QrRequestItem) {
            super.bind(data)
            // With one column, only the inner container is widened to the row; its height and the
            // root's size stay as inflated.
            if (spanCount == 1) {
                binding.container.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
    }

    inner class QrCouponViewHolder(private val binding: CouponItemBinding) :
        BaseViewHolder<QrCouponLocal>(binding.root) {
        override fun bind(data: QrCouponLocal) {
            super.bind(data)
            // Only the width is forced to the full row here; the height stays as the layout sets
            // it.
            if (spanCount == 1) {
                binding.root.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            }
            // QR coupons take their picture from reward.imageUri rather than a top-level image
            // field. An empty one loads nothing, which clears the picture.
            Picasso.get().load(nullIfEmpty(data.reward.imageUri))
                .fit()
                .into(binding.imageCoupon)

            val validityStatus = BenefitValidity.buildQrCouponValidity(context, data)

            BenefitValidity.applyValidityToView(
                context,
                validityStatus,
                binding.layoutBenefitValidity
            )
        }
    }

    inner class QrTitleViewHolder(private val binding: BenefitTitleItemBinding) :
        BaseViewHolder<BenefitTitle>(binding.root) {
        override fun bind(data: BenefitTitle) {
            super.bind(data)
            // textRes is a string resource id, resolved to text with the adapter's context.
            binding.benefitsListTitle.text = context.getText(data.textRes)
        }
    }

    /**
     * The getters give BenefitCodeViewHolder its views; errorTextView is the same TextView that
     * shows the code.
     */
    inner class QrCarouselCouponViewHolder(val binding: ItemCouponCarouselBinding) :
        BenefitCodeViewHolder<QrCouponLocal>(binding) {
        override val codeContainer: View
            get() = binding.rootScrollView
        override val codeImageView: ImageView
            get() = binding.imageBarcode
        override val rotatingImageView: ImageView
            get() = binding.imageLogo
        override val errorTextView: TextView
            get() = binding.textCode

        override fun bind(data: QrCouponLocal) {
            super.bindCode(data)
            // The picture view is made visible before its content is known, so with an empty URI
            // it stays visible but blank.
            visibleAll(binding.imageCarouselCoupon)

            val validityStatus = BenefitValidity.buildQrCouponValidity(context, data)

            BenefitValidity.applyValidityToView(
                context,
                validityStatus,
                binding.layoutBenefitValidity
            )

            // Set after bindCode, so the coupon code replaces anything bindCode wrote into the
            // shared textCode view.
            binding.textCode.text = data.code
            binding.imageBarcode.setOnClickListener { onCarouselClick?.invoke() }
            // reward.imageUri is passed as a non-null String, and bindCouponImage still treats an
            // empty one as no picture.
            bindCouponImage(data.reward.imageUri)
        }

        /**
         * An empty image URI clears the image and its click listener.
         */
        private fun bindCouponImage(image: String) {
            if (isNotNullOrEmpty(image)) {
                Picasso.get().load(image)
                    .fit()
                    .into(binding.imageCarouselCoupon)
                binding.imageCarouselCoupon.setOnClickListener {
                    onImageClick?.invoke(image)
                }
            } else {
                // Cancelling a pending Picasso load stops an earlier coupon's picture from
                // arriving in this recycled view. The drawable and listener are cleared for the
                // same reason, so the row neither shows nor opens the old image.
                Picasso.get().cancelRequest(binding.imageCarouselCoupon)
                binding.imageCarouselCoupon.setImageDrawable(null)
                binding.imageCarouselCoupon.setOnClickListener(null)
            }
        }
    }
}
