/*
 * Shows one promotion that newInstance stores in the fragment arguments: name, HTML description,
 * old and new prices, unit price, validity dates, a last-48-hours countdown, an image and a
 * discount badge. Views come from the binding inflated in onCreateView. onViewCreated reads the
 * promotion back and passes it to showPromotion, which fills that binding. If the argument is
 * missing or the promotion is null, only a no-data toast is shown and the layout stays as
 * inflated. Injection happens in setUpViews through fragmentComponent.
 */
package app.clubcard.standard.switchmap

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.MvpFragment
import app.base.ViewContract
import app.ui.binding.PromotionsDetailBinding
import app.util.formatCalendar
import app.util.fromHtml
import app.util.getFlagIconRes
import app.util.gone
import app.util.cross
import app.util.invisible
import app.util.isNotNullOrEmpty
import app.util.replaceDotWithComma
import app.util.runIfAllNonNull
import app.util.setUnitPrice
import app.util.textFromHtml
import app.util.toDate
import app.util.visible
import coil.load
import com.ixrara.clubcard.api.discount.DiscountType
import com.ixrara.clubcard.feature.promotions.data.Promotion
import org.threeten.bp.Duration
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter
import sk.tesco.clubcard.R

class PromotionDetailFragment : MvpFragment<PromotionDetailDependencies, ViewContract>(), ViewContract {

    private lateinit var binding: PromotionsDetailBinding

    override fun setUpViews() {
        fragmentComponent.inject(this)
    }

    override fun getTitleResId(): Int? = R.string.analytics_screen_product_detail

    override fun hasUpButton(): Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PromotionsDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing key here and a null promotion in showPromotion both end in the same no-data
        // toast.
        if (arguments?.containsKey(KEY_PROMOTIONS) == true) {
            @Suppress("DEPRECATION")
            val promotion: Promotion? = arguments?.getParcelable(KEY_PROMOTIONS)
            showPromotion(promotion)
        } else {
            baseActivity?.showToastRes(R.string.detail_promotion_no_data)
        }
    }

    private fun showPromotion(promotion: Promotion?) {
        if (promotion == null) {
            baseActivity?.showToastRes(R.string.detail_promotion_no_data)
            return
        }
        binding.textPromotionDetailTitle.text = promotion.name
        binding.textPromotionDetailInfo.textFromHtml(promotion.description)
        // Only the old price gets the currency string through the format resource; the new price
        // is shown as the bare number.
        val priceLabel = getString(
            R.string.format_price_currency,
            promotion.oldPrice.replaceDotWithComma(),
            getString(R.string.currency)
        )
        binding.textPromotionDetailPriceOld.text = priceLabel
        binding.textPromotionDetailNewPrice.text = promotion.newPrice.replaceDotWithComma()
        // The unit price view is filled only when runIfAllNonNull gets both the unit price and the
        // unit type.
        runIfAllNonNull(promotion.newUnitPrice, promotion.unitType) { unitPrice, unitType ->
            binding.textPromotionsUnitPrice.setUnitPrice(unitPrice, unitType)
        }

        // Both dates must be present, and validityTo must fall strictly before one year from
        // today. An end date a year or more ahead skips both the validity text and the countdown.
        if (isNotNullOrEmpty(promotion.validityFrom) &&
            isNotNullOrEmpty(promotion.validityTo) &&
            LocalDate.now().plusYears(1).isAfter(
                LocalDate.parse(promotion.validityTo, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
            )
        ) {
            // These !! rely on the isNotNullOrEmpty checks in the condition above.
            val validityFromDate = promotion.validityFrom!!
            val validityToDate = promotion.validityTo!!
            val validityDateText = getString(
                R.string.format_promotion_validity_description,
                getString(R.string.promotion_detail_validity_description_part_1),
                validityFromDate.toDate("yyyy-MM-dd").formatCalendar("dd.MM.yyyy"),
                getString(R.string.promotion_detail_validity_description_part_2),
                validityToDate.toDate("yyyy-MM-dd").formatCalendar("dd.MM.yyyy"),
                getString(R.string.promotion_detail_validity_description_part_3)
            )

            binding.textPromotionDetailValidityInfo.text = validityDateText.fromHtml()

            val promotionDateTo =
                LocalDate.parse(validityToDate, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
            // The end moment is midnight at the start of the day after validityTo, so the last
            // valid day counts in full.
            val promotionTimeTo = LocalDateTime.of(promotionDateTo.plusDays(1), LocalTime.MIDNIGHT)
            val duration = Duration.between(LocalDateTime.now(), promotionTimeTo)
            // Integer division truncates. For example, 169500 seconds gives 47 hours and 300
            // seconds left over, which is 5 minutes, so the countdown shows.
            val hours = duration.seconds / 3600
            val minute = duration.seconds % 3600 / 60

            // Countdown is shown only within the last 48 hours of validity
            if (hours < 48) {
                val timerText = getString(
                    R.string.format_promotion_validity_countdown,
                    hours,
                    getString(R.string.promotion_detail_validity_countdown_part_1),
                    minute,
                    getString(R.string.promotion_detail_validity_countdown_part_2)
                )

                binding.textDiscountCountdown.text = timerText
                binding.layoutDiscountTimer.visible()
            }
        }

        // Without a discount rate the discount layout is hidden but keeps its space (invisible),
        // while the old price is removed from layout (gone).
        if (promotion.discountRate == null) {
            binding.layoutDiscount.invisible()
            binding.textPromotionDetailPriceOld.gone()
        }

        // The image, discount text and type-specific styling are applied only while a context is
        // available.
        context?.let { nonNullContext ->
            binding.imagePromotionDetail.load(promotion.absoluteImageUrl) {
                placeholder(R.drawable.promotions_placeholder_image)
            }
            // Math.abs shows the percentage without a sign, so -20 is displayed as 20.
            binding.textPromotionDetailDiscount.text =
                nonNullContext.getString(
                    R.string.format_promotion_standard_discount,
                    Math.abs(promotion.discountPercent)
                )

            // CLUBCARD shows the label and type texts. STANDARD hides them, clears the new-price
            // margins, strikes the old price and adds the flag for starline promotions. Any other
            // type leaves these views as inflated.
            when (promotion.discountType) {
                DiscountType.CLUBCARD -> {
                    binding.textPromotionDetailDiscountLabel.visible()
                    binding.textPromotionDetailDiscountType.visible()
                }
                DiscountType.STANDARD -> {
                    if (promotion.isStarline) {
                        binding.imageStarline.visible()
                        binding.imageStarline.load(getFlagIconRes())
                    }
                    binding.textPromotionDetailDiscountLabel.gone()
                    with(binding.layoutNewPrice) {
                        // The cast requires the parent to be a ConstraintLayout. Reassigning
                        // layoutParams makes the view pick up the zeroed margins.
                        layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                            topMargin = 0
                            bottomMargin = 0
                            marginEnd = 0
                            marginStart = 0
                        }
                        binding.textPromotionDetailDiscountType.gone()
                    }
                    binding.textPromotionDetailPriceOld.cross()
                }
                else -> {
                }
            }
        }
    }

    companion object {
        private const val KEY_PROMOTIONS = "key_promotions"

        /**
         * The promotion is put into the arguments as a Parcelable under KEY_PROMOTIONS, which
         * onViewCreated reads.
         */
        fun newInstance(data: Promotion) = PromotionDetailFragment().apply {
            arguments = Bundle().apply {
                putParcelable(KEY_PROMOTIONS, data)
            }
        }
    }
}
