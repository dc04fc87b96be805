/*
 * Binds dratetec products and coupons into RecyclerView rows, choosing a holder from the item's
 * reward type or, in carousel mode, a coupon barcode holder. Both list holders extend
 * BaseRewardViewHolder, whose bind styles the shared action button from the product state or
 * coupon before each subclass fills its own fields. Clicks are not handled here: the holders
 * forward the item, an image URL or a bare signal to three nullable callbacks that the owner
 * assigns. Card width depends on columnCount, and images are loaded through Picasso.
 */
package app.dratetec.mapping

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import app.base.BaseViewHolder
import app.base.ThrottledListAdapter
import app.ui.binding.DratetecRewardDiscountBinding
import app.ui.binding.ItemCouponCarouselBinding
import app.ui.binding.ItemDratetecDiscountBinding
import app.ui.binding.ItemDratetecRewardValuesBinding
import app.util.formatPrice
import app.util.getAppRegion
import app.util.gone
import com.squareup.picasso.Picasso
import com.ixrara.clubcard.feature.benefit.carousel2.BenefitCodeViewHolder
import com.ixrara.clubcard.feature.dratetec.data.remote.DratetecCoupon
import com.ixrara.clubcard.feature.dratetec.data.remote.DratetecItem
import com.ixrara.clubcard.feature.dratetec.data.remote.DratetecProduct
import com.ixrara.clubcard.feature.dratetec.data.remote.DratetecRewardType
import com.ixrara.clubcard.feature.dratetec.data.remote.ProductState
import com.ixrara.clubcard.util.Flavour
import sk.tesco.clubcard.R

/**
 * A columnCount of 1 stretches cards to full width; diffUtil is passed straight to the
 * ThrottledListAdapter superclass.
 */
class DratetecRewardAdapter(
    val context: Context,
    val columnCount: Int,
    diffUtil: DiffUtil.ItemCallback<DratetecItem>,
    private val isCarousel: Boolean = false
) : ThrottledListAdapter<DratetecItem>(diffUtil) {

    /**
     * Receives the bound product or coupon when a list card's action button is tapped; while it is
     * null, taps do nothing.
     */
    var onItemClick: ((item: DratetecItem) -> Unit)? = null
    /**
     * Receives the base image URL when a reward card or carousel image is tapped.
     */
    var onCodeClick: ((url: String) -> Unit)? = null
    /**
     * Called with no argument when the carousel code section is tapped.
     */
    var onButtonClick: (() -> Unit)? = null

    /**
     * The view type is the ordinal of the reward type, so reordering DratetecRewardType changes
     * which holder each type gets.
     */
    override fun getItemViewType(position: Int) = getItem(position).product.type.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<DratetecItem> {
        if (isCarousel) {
            // The carousel holder binds coupons only; every item shown in carousel mode is one
            @Suppress("UNCHECKED_CAST")
            return CarouselCouponViewHolder(
                ItemCouponCarouselBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
            ) as BaseViewHolder<DratetecItem>
        }
        // The view type is turned back into the enum through values(), so it must come from
        // getItemViewType; the when has no else branch, so a new reward type will not compile
        // until it is given a holder.
        return when (DratetecRewardType.values()[viewType]) {
            DratetecRewardType.DISCOUNT_COUPON -> RewardValuesViewHolder(
                ItemDratetecDiscountBinding.inflate(
                    LayoutInflater.from(
                        context
                    ),
                    parent, false
                )
            )
            DratetecRewardType.REWARD -> RewardCardViewHolder(
                DratetecRewardDiscountBinding.inflate(
                    LayoutInflater.from(
                        context
                    ),
                    parent,
                    false
                )
            )

        }
    }

    /**
     * Shared button and overlay styling for both list holders; it binds
     * DratetecRewardDiscountBinding to whatever view it is given, so each subclass's root layout
     * must contain the views that binding expects.
     */
    open inner class BaseRewardViewHolder(view: View) : BaseViewHolder<DratetecItem>(view) {

        private val binding: DratetecRewardDiscountBinding = DratetecRewardDiscountBinding.bind(view)

        /**
         * Read from the freshly inflated layout before any bind, so states that set the padding to
         * 0 can restore it after the holder is recycled.
         */
        private val defaultIconPadding = binding.buttonDratetecReward.iconPadding

        @SuppressLint("StringFormatInvalid")
        override fun bind(data: DratetecItem) {
            super.bind(data)

            // Width is widened only for a single column, and products and coupons get the same
            // width.
            if (columnCount == 1) {
                when (data) {
                    is DratetecProduct -> binding.dratetecCard.layoutParams.width =
                        ViewGroup.LayoutParams.MATCH_PARENT
                    is DratetecCoupon -> binding.dratetecCard.layoutParams.width =
                        ViewGroup.LayoutParams.MATCH_PARENT
                }
            }

            // Coupons carry their product; any other DratetecItem subtype fails fast rather than
            // binding partial data.
            val product: DratetecProduct = when (data) {
                is DratetecProduct -> data
                is DratetecCoupon -> data.product
                else -> throw IllegalStateException("Unsupported item in the data set")
            }

            // The state branches overwrite overlays, icon, tint, padding, text and click listener,
            // because a recycled holder keeps the previous row's values.
            if (data is DratetecProduct) {
                when (data.state) {
                    // Available: only the image overlay is greyed, and the button shows the
                    // unlocked icon on the highlight tint.
                    ProductState.AVAILABLE -> {
                        binding.layoutOverlayDratetecButton.grayedOut = false
                        binding.layoutOverlayDratetecImage.grayedOut = true
                        binding.buttonDratetecReward.setTextColor(
                            ColorStateList.valueOf(
                                ContextCompat.getColor(context, R.color.white)
                            )
                        )
                        binding.buttonDratetecReward.icon =
                            ContextCompat.getDrawable(context, R.drawable.ic_dratetec_unlocked)
                        binding.buttonDratetecReward.iconPadding = defaultIconPadding
                        binding.buttonDratetecReward.backgroundTintList =
                            ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    context,
                                    R.color.endeavour_highlight
                                )
                            )
                        // The plural form and the format argument both come from toInt(), which
                        // truncates, so a teltafenCount of 2.7 selects the form for 2 and prints
                        // 2.
                        binding.buttonDratetecReward.text = context.resources.getQuantityString(
                            R.plurals.fragment_teltafen_count_plural,
                            product.teltafenCount.toInt(),
                            product.teltafenCount.toInt()
                        )
                        binding.buttonDratetecReward.setOnClickListener {
                            onItemClick?.invoke(
                                data
                            )
                        }
                    }
                    // NOT_ENOUGH and LIMIT_REACHED share one locked look, with both overlays
                    // greyed and a raven tint, yet the button still forwards taps to onItemClick.
                    ProductState.NOT_ENOUGH, ProductState.LIMIT_REACHED -> {
                        val textColor =
                            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.white))
                        binding.layoutOverlayDratetecButton.grayedOut = true
                        binding.layoutOverlayDratetecImage.grayedOut = true
                        binding.buttonDratetecReward.setTextColor(textColor)
                        binding.buttonDratetecReward.icon =
                            ContextCompat.getDrawable(context, R.drawable.ic_lock)
                        binding.buttonDratetecReward.iconPadding = defaultIconPadding
                        binding.buttonDratetecReward.backgroundTintList =
                            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.raven))
                        binding.buttonDratetecReward.text = context.resources.getQuantityString(
                            R.plurals.fragment_teltafen_count_plural,
                            product.teltafenCount.toInt(),
                            product.teltafenCount.toInt()
                        )
                        binding.buttonDratetecReward.setOnClickListener {
                            onItemClick?.invoke(
                                data
                            )
                        }
                    }
                    // Unavailable products show only an icon: the text is cleared and the padding
                    // is set to 0, which the other states undo with defaultIconPadding.
                    ProductState.UNAVAILABLE -> {
                        binding.layoutOverlayDratetecButton.grayedOut = true
                        binding.layoutOverlayDratetecImage.grayedOut = true
                        binding.buttonDratetecReward.text = null
                        binding.buttonDratetecReward.icon =
                            ContextCompat.getDrawable(context, R.drawable.ic_dratetec_unavailable)
                        binding.buttonDratetecReward.backgroundTintList =
                            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.raven))
                        binding.buttonDratetecReward.iconPadding = 0
                        binding.buttonDratetecReward.setOnClickListener {
                            onItemClick?.invoke(
                                data
                            )
                        }
                    }
                    // A null state changes nothing, so the button keeps whatever styling the
                    // previously bound row gave it.
                    null -> Unit
                }



            } else if (data is DratetecCoupon) {
                binding.layoutOverlayDratetecButton.grayedOut = false
                binding.layoutOverlayDratetecImage.grayedOut = false
                binding.buttonDratetecReward.apply {
                    setTextColor(ContextCompat.getColor(context, R.color.white))
                    icon = null
                    text = context.getText(R.string.teltafen_reward_coupon_button_label)
                    setTextColor(ContextCompat.getColor(context, R.color.white))
                    backgroundTintList =
                        ColorStateList.valueOf(ContextCompat.getColor(context, R.color.endeavour))
                    setOnClickListener { onItemClick?.invoke(data) }
                }

            }
        }
    }

    /**
     * super.bind styles the shared button first, and then this holder fills the discount layout's
     * value, count and terms text.
     */
    inner class RewardValuesViewHolder(private val binding: ItemDratetecDiscountBinding) :
        BaseRewardViewHolder(binding.root) {

        /**
         * A second binding over the same root reads the value views, so the discount layout must
         * also contain the views ItemDratetecRewardValuesBinding expects.
         */
        private val valuesBinding = ItemDratetecRewardValuesBinding.bind(binding.root)

        @SuppressLint("StringFormatInvalid")
        override fun bind(data: DratetecItem) {
            super.bind(data)

            if (columnCount == 1) {
                binding.card.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            }

            val product: DratetecProduct = when (data) {
                is DratetecProduct -> data
                is DratetecCoupon -> data.product
                else -> throw IllegalStateException("Unsupported item in the data set")
            }

            valuesBinding.textDratetecRewardValue.text = context.getString(
                R.string.format_price_currency,
                product.discountPrice?.formatPrice(),
                context.getString(R.string.currency)
            )
            // Shows teltafenCount's full BigDecimal text, unlike the button label, which truncates
            // it to an integer.
            binding.textDratetecCount.text = product.teltafenCount.toString()

            // The HU format takes only the price and currency, while the other format also
            // receives validFrom and validTo.
            if (getAppRegion() == Flavour.HU) {
                binding.textRewardsTerms.text =
                    context.getString(
                        R.string.dratetec_reward_validity_format_hu,
                        product.discountPrice.toString(),
                        context.getString(R.string.currency)
                    )
            } else {

                binding.textRewardsTerms.text =
                    context.getString(
                        R.string.dratetec_reward_validity_format,
                        product.discountPrice.toString(),
                        context.getString(R.string.currency),
                        data.product.validFrom,
                        data.product.validTo
                    )
            }


        }
    }

    /**
     * Reward card adds an image from the product's "base" image entry; with no such entry, the
     * image and its click are cleared.
     */
    inner class RewardCardViewHolder(private val binding: DratetecRewardDiscountBinding) :
        BaseRewardViewHolder(binding.root) {

        override fun bind(data: DratetecItem) {
            super.bind(data)

            // Both branches reset the image and its listener, so a recycled holder never shows or
            // opens the previous row's image.
            val imageUrl = data.product.findImageUri("base")
            if (imageUrl != null) {
                Picasso.get()
                    .load(imageUrl)
                    .fit()
                    .centerInside()
                    .into(binding.imageRewardImage)

                binding.imageRewardImage.setOnClickListener {
                    onCodeClick?.invoke(
                        imageUrl
                    )
                }
            } else {
                // cancelRequest stops a pending Picasso load for an earlier row from filling this
                // view afterwards.
                Picasso.get().cancelRequest(binding.imageRewardImage)
                binding.imageRewardImage.setImageDrawable(null)
                binding.imageRewardImage.setOnClickListener(null)
            }
        }
    }

    /**
     * Used for every item in carousel mode; the four overridden properties hand views of this
     * layout to BenefitCodeViewHolder.
     */
    inner class CarouselCouponViewHolder(val binding: ItemCouponCarouselBinding) :
        BenefitCodeViewHolder<DratetecCoupon>(binding) {

        override val codeContainer: View
            get() = binding.rootScrollView
        override val codeImageView: ImageView
            get() = binding.imageBarcode
        override val rotatingImageView: ImageView
            get() = binding.imageLogo
        override val errorTextView: TextView
            get() = binding.textCode

        /**
         * bindCode runs first, and the coupon image, EAN text and click handlers are set after it.
         */
        override fun bind(data: DratetecCoupon) {
            super.bindCode(data)

            binding.imageCarouselCoupon.apply {
                // The image's aspect ratio is set to 1.08 on every bind, and the validity block is
                // hidden.
                val layoutParams = this.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.dimensionRatio = "1.08"
            }

            binding.layoutBenefitValidity.root.gone()

            // textCode is also exposed as errorTextView, and here it is overwritten with the EAN
            // after bindCode has run.
            binding.textCode.text = data.ean

            val imageUrl = data.product.findImageUri("base")
            if (imageUrl != null) {
                Picasso.get().load(imageUrl)
                    .fit()
                    .centerInside()
                    .into(binding.imageCarouselCoupon)

                binding.imageCarouselCoupon.setOnClickListener {
                    onCodeClick?.invoke(
                        imageUrl
                    )
                }
            } else {
                // As in RewardCardViewHolder, clearing the request, the drawable and the listener
                // keeps a recycled card from showing or opening the previous coupon's image.
                Picasso.get().cancelRequest(binding.imageCarouselCoupon)
                binding.imageCarouselCoupon.setImageDrawable(null)
                binding.imageCarouselCoupon.setOnClickListener(null)
            }

            // Tapping the code section sends no item, only the bare onButtonClick signal.
            binding.layoutCodeSection.setOnClickListener {
                onButtonClick?.invoke()
            }

        }

    }

}
