/*
 * Binds promotions to list rows, choosing a row holder from the promotion's discount type.
 * getItemViewType turns each item into a DiscountType id, and onCreateViewHolder turns that id
 * into one of three holders that all inflate the same PromotionItemBinding layout. Clubcard and
 * standard holders share BasePromotionViewHolder, which shows or hides the old price and discount
 * badge, and then differ only in strike-through and the clubcard label. The starline holder hides
 * the discount parts and shows a flag icon instead. Every holder fills image, title, price and
 * unit price through bindViews.
 */
package app.clubcard.switchmap

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.base.BaseViewHolder
import app.base.ThrottledListAdapter
import app.ui.binding.PromotionItemBinding
import app.util.getFlagIconRes
import app.util.gone
import app.util.replaceDotWithComma
import app.util.runIfAllNonNull
import app.util.setUnitPrice
import app.util.visible
import coil.load
import com.squareup.picasso.Picasso
import com.ixrara.clubcard.api.discount.DiscountType
import com.ixrara.clubcard.feature.promotions.data.Promotion
import kotlin.math.abs
import sk.tesco.clubcard.R

class PromotionAdapter(
    val context: Context,
    diffUtil: DiffUtil.ItemCallback<Promotion>
) : ThrottledListAdapter<Promotion>(diffUtil) {

    /**
     * Shared by both holder families: Picasso scales the image to fit inside the view and falls
     * back to the placeholder drawable if loading fails. The price is formatted with its dot
     * replaced by a comma and the currency string appended.
     */
    private fun bindViews(promotion: Promotion, promotionItemBinding: PromotionItemBinding) {
        //image
        Picasso.get().load(promotion.absoluteImageUrl).fit().centerInside()
            .error(R.drawable.promotions_placeholder_image)
            .into(promotionItemBinding.promotionImage)

        //title
        promotionItemBinding.promotionTitleText.text = promotion.name

        //price
        promotionItemBinding.priceText.text =
            context.getString(
                R.string.format_price_currency,
                promotion.newPrice.replaceDotWithComma(),
                context.getString(R.string.currency)
            )

        //unit price
        runIfAllNonNull(promotion.newUnitPrice, promotion.unitType) { unitPrice, unitType ->
            promotionItemBinding.unitPriceText.setUnitPrice(unitPrice, unitType)
        } ?: promotionItemBinding.unitPriceText.gone()
    }

    /**
     * Example: a STANDARD promotion with isStarline true gets STARLINE.id, while a CLUBCARD
     * promotion with isStarline true keeps CLUBCARD.id.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        if (item.discountType == DiscountType.STANDARD && item.isStarline) {
            return DiscountType.STARLINE.id
        }
        return item.discountType.id
    }

    /**
     * Every branch inflates the same layout, and only the holder class differs. Ids other than the
     * three known ones fall back to a clubcard holder instead of failing.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Promotion> {

        return when (viewType) {
            DiscountType.CLUBCARD.id -> {
                val binding = PromotionItemBinding.inflate(LayoutInflater.from(context), parent, false)
                ClubcardViewHolder(binding)
            }
            DiscountType.STANDARD.id -> {
                val binding = PromotionItemBinding.inflate(LayoutInflater.from(context), parent, false)
                StandardViewHolder(binding)
            }
            DiscountType.STARLINE.id -> {
                val binding = PromotionItemBinding.inflate(LayoutInflater.from(context), parent, false)
                StarlineViewHolder(binding)
            }
            else -> {
                val binding = PromotionItemBinding.inflate(LayoutInflater.from(context), parent, false)
                // create ClubcardViewHolder for default case
                ClubcardViewHolder(binding)
            }
        }
    }

    /**
     * Open so the clubcard and standard holders can restyle the old price after super.bind has
     * filled the row.
     */
    open inner class BasePromotionViewHolder(val binding: PromotionItemBinding) :
        BaseViewHolder<Promotion>(binding.root) {

        override fun bind(promotion: Promotion) {
            super.bind(promotion)

            // The shared layout contains the starline flag, which this holder family never shows.
            binding.starlineImage.gone()
            // A non-null discountRate only decides visibility. The badge text comes from
            // discountPercent, taken as an absolute value, so -25 and 25 both display as 25.
            promotion.discountRate?.let {
                binding.discountBinding.root.visible()
                binding.priceOldText.run {
                    visible()
                    text = this@PromotionAdapter.context.getString(
                        R.string.format_price_currency,
                        promotion.oldPrice.replaceDotWithComma(),
                        this@PromotionAdapter.context.getString(R.string.currency)
                    )
                }
                binding.discountBinding.textDiscountItemValue.text = context.getString(
                    R.string.format_promotion_standard_discount,
                    abs(promotion.discountPercent)
                )
            } ?: run {
                // Hidden explicitly because a recycled row may still show the badge and old price
                // of its previous item.
                binding.discountBinding.root.gone()
                binding.priceOldText.gone()
            }

            bindViews(promotion, binding)
        }
    }

    /**
     * Shows the old price without strike-through and shows the clubcard label on the badge.
     */
    inner class ClubcardViewHolder(binding: PromotionItemBinding) :
        BasePromotionViewHolder(binding) {

        override fun bind(promotion: Promotion) {
            super.bind(promotion)
            // Clears only the strike-through bit and keeps every other paint flag. For example,
            // flags with strike-through plus anti-alias become anti-alias only.
            binding.priceOldText.paintFlags = binding.priceOldText.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            binding.discountBinding.textDiscountItemClubcardLabel.visible()
        }
    }

    inner class StandardViewHolder(binding: PromotionItemBinding) :
        BasePromotionViewHolder(binding) {

        override fun bind(promotion: Promotion) {
            super.bind(promotion)
            // Sets the strike-through bit with a bitwise or, so calling it again on a recycled row
            // changes nothing.
            binding.priceOldText.paintFlags = binding.priceOldText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            binding.discountBinding.textDiscountItemClubcardLabel.gone()
        }
    }

    /**
     * Extends BaseViewHolder directly rather than BasePromotionViewHolder, so none of the discount
     * logic runs and those views must be hidden here.
     */
    inner class StarlineViewHolder(private val binding: PromotionItemBinding) :
        BaseViewHolder<Promotion>(binding.root) {

        override fun bind(promotion: Promotion) {
            super.bind(promotion)

            binding.discountBinding.root.gone()
            binding.priceOldText.gone()

            binding.starlineImage.run {
                visible()
                // Coil loads whatever drawable resource getFlagIconRes() returns.
                load(getFlagIconRes())
            }

            bindViews(promotion, binding)
        }
    }
}
