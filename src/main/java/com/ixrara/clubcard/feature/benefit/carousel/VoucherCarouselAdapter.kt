/*
 * Binds voucher cards from a BenefitCard list into carousel or list rows, choosing one of six
 * holder classes. getItemViewType passes each item's BenefitType as an int. onCreateViewHolder
 * decodes it and picks a holder. With the new layout it also looks at the adapter-wide
 * voucherType; otherwise it looks at layoutType. Each holder's bind fills its views through the
 * shared helpers bindVoucherInfo, bindValidity and bindBenefitValidity, which find views by id
 * inside whatever group they are given. Taps and top-up requests go back to the owner through the
 * public callback vars, and phoneNumberProvider is read again on every mobile carousel bind.
 */
package com.ixrara.clubcard.feature.benefit.carousel

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.base.BaseViewHolder
import app.base.BenefitValidity
import app.base.BenefitValidityData
import app.base.ThrottledListAdapter
import d.i.a.h.validation.Validators.matchesPattern
import d.i.a.h.validation.Validators.validateField
import app.ui.binding.BenefitValidityBinding
import app.ui.binding.ItemVoucherBinding
import app.ui.binding.ItemVoucherCarouselChooseBinding
import app.ui.binding.ItemVoucherCarouselStandardBinding
import app.ui.binding.VoucherCarouselMobileBinding
import app.ui.binding.VoucherMobileHorizontalBinding
import app.ui.binding.VoucherMobileVerticalBinding
import app.util.formatPrice
import app.util.getAppRegion
import app.util.logEvent
import app.util.runAnimatorWhileAttached
import app.util.gone
import app.util.invisible
import app.util.validateRegex
import app.util.visible
import com.ixrara.clubcard.api.benefit.BenefitCard
import com.ixrara.clubcard.feature.benefit.BenefitType
import com.ixrara.clubcard.feature.benefit.VoucherType
import com.ixrara.clubcard.feature.benefit.carousel2.BenefitCodeViewHolder
import com.ixrara.clubcard.feature.benefit.carousel2.LoadState
import com.ixrara.clubcard.feature.benefit.data.Voucher
import com.ixrara.clubcard.util.Flavour
import io.reactivex.disposables.Disposable
import sk.tesco.clubcard.R
import java.util.regex.Pattern

/**
 * layoutType is only compared with LinearLayoutManager.VERTICAL, so any other value is treated as
 * horizontal. voucherType applies to every VOUCHER_MOBILE item in the adapter rather than per
 * item. A null useNewLayout behaves like false.
 */
class VoucherCarouselAdapter(
    val context: Context,
    val layoutType: Int,
    diffUtil: DiffUtil.ItemCallback<BenefitCard>,
    private val voucherType: VoucherType? = null,
    private val useNewLayout: Boolean? = false
) : ThrottledListAdapter<BenefitCard>(diffUtil) {

    /**
     * Read once per CarouselMobileViewHolder bind to prefill the phone input; a null provider or
     * an empty result leaves the input text as it was.
     */
    var phoneNumberProvider: (() -> String)? = null
    /**
     * Invoked from the redeem button with the holder's adapterPosition at click time, the bound
     * voucher and the raw input text, which is passed even if it is empty.
     */
    var onTopUpClick: ((position: Int, voucher: Voucher, phoneNumber: String) -> Unit)? = null
    /**
     * Invoked from ChooseViewHolder's two tiles, each passing its own VoucherType and the
     * voucher's code.
     */
    var onShopDetailClick: ((VoucherType, String) -> Unit)? = null
    /**
     * Takes no arguments, so the receiver cannot tell which card's barcode was tapped.
     */
    var onBarcodeClick: (() -> Unit)? = null

    /**
     * getItem(position) is the BenefitCard at that position. Its type int is decoded again with
     * BenefitType.fromInt in onCreateViewHolder, where any type other than VOUCHER or
     * VOUCHER_MOBILE throws.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).itemType.int

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<out BenefitCard> {
        // The new layout is used only when useNewLayout is exactly true.
        return if (useNewLayout == true) {
            when (BenefitType.fromInt(viewType)) {
                BenefitType.VOUCHER -> CarouselStandardViewHolder(
                    ItemVoucherCarouselStandardBinding.inflate(
                        LayoutInflater.from(
                            context
                        ), parent, false
                    )
                )

                // The holder for every mobile item is fixed by the adapter's voucherType.
                // VOUCHER_STANDARD and VOUCHER_CHOOSE have their own holders, null throws, and any
                // other value gets the mobile carousel holder.
                BenefitType.VOUCHER_MOBILE -> when (voucherType) {
                    VoucherType.VOUCHER_STANDARD -> CarouselStandardViewHolder(
                        ItemVoucherCarouselStandardBinding.inflate(
                            LayoutInflater.from(
                                context
                            ), parent, false
                        )
                    )

                    VoucherType.VOUCHER_CHOOSE -> ChooseViewHolder(
                        ItemVoucherCarouselChooseBinding.inflate(
                            LayoutInflater.from(
                                context
                            ), parent, false
                        )
                    )

                    null -> throw IllegalStateException("Unsupported voucher type")

                    else -> CarouselMobileViewHolder(
                        VoucherCarouselMobileBinding.inflate(
                            LayoutInflater.from(context),
                            parent,
                            false
                        )
                    )
                }

                else -> throw IllegalStateException("Unsupported voucher type ${BenefitType.fromInt(viewType)}")
            }
        } else {
            // The older layouts ignore voucherType. For mobile items only the orientation decides
            // between the vertical and horizontal bindings.
            when (BenefitType.fromInt(viewType)) {
                BenefitType.VOUCHER -> StandardViewHolder(
                    ItemVoucherBinding.inflate(LayoutInflater.from(context), parent, false)
                )

                BenefitType.VOUCHER_MOBILE -> MobileViewHolder(
                    if (layoutType == LinearLayoutManager.VERTICAL)
                        VoucherMobileVerticalBinding.inflate(
                            LayoutInflater.from(context),
                            parent,
                            false
                        )
                    else
                        VoucherMobileHorizontalBinding.inflate(
                            LayoutInflater.from(context),
                            parent,
                            false
                        )
                )

                else -> throw IllegalStateException("Unsupported voucher type ${BenefitType.fromInt(viewType)}")
            }
        }
    }

    /**
     * Takes the generic ViewBinding so that one holder serves both orientations. bind fills views
     * only for the two mobile binding classes; with any other binding, only super.bind runs.
     */
    inner class MobileViewHolder(private val binding: ViewBinding) :
        BaseViewHolder<Voucher>(binding.root) {

        override fun bind(data: Voucher) {
            super.bind(data)

            // The smart cast is what exposes each generated binding's fields. Both branches put
            // amount in the standard price and amountO2 in the mobile price, both formatted with
            // the currency string.
            if (binding is VoucherMobileVerticalBinding) {
                binding.textVoucherStandardPrice.text = context.getString(
                    R.string.format_price_currency,
                    data.amount?.formatPrice(),
                    context.getString(R.string.currency)
                )
                binding.textVoucherMobilePrice.text = context.getString(
                    R.string.format_price_currency,
                    data.amountO2?.formatPrice(),
                    context.getString(R.string.currency)
                )

                val validity = BenefitValidity.buildVoucherValidity(context, data)
                bindBenefitValidity(context, validity, binding.benefitValidity)

            } else if (binding is VoucherMobileHorizontalBinding) {
                binding.textVoucherStandardPrice.text = context.getString(
                    R.string.format_price_currency,
                    data.amount?.formatPrice(),
                    context.getString(R.string.currency)
                )
                binding.textVoucherMobilePrice.text = context.getString(
                    R.string.format_price_currency,
                    data.amountO2?.formatPrice(),
                    context.getString(R.string.currency)
                )

                val validity = BenefitValidity.buildVoucherValidity(context, data)
                bindBenefitValidity(context, validity, binding.benefitValidity)

            }
        }
    }

    /**
     * Row for plain vouchers in the older layout; it shows only amount and the validity strip.
     */
    inner class StandardViewHolder(private val binding: ItemVoucherBinding) :
        BaseViewHolder<Voucher>(binding.root) {

        override fun bind(data: Voucher) {
            super.bind(data)

            // In a vertical list the content is stretched to the row width; in a horizontal one it
            // keeps the width from its layout.
            if (layoutType == LinearLayoutManager.VERTICAL) {
                binding.contentLayout.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            }
            binding.textVoucherPrice.text = context.getString(
                R.string.format_price_currency,
                data.amount?.formatPrice(),
                context.getString(R.string.currency)
            )

            val validity = BenefitValidity.buildVoucherValidity(context, data)
            bindBenefitValidity(context, validity, binding.benefitValidity)
        }
    }

    /**
     * Supplies the four views BenefitCodeViewHolder needs through getters that read the binding on
     * each access. This holder serves VOUCHER items and mobile items whose voucherType is
     * VOUCHER_STANDARD.
     */
    inner class CarouselStandardViewHolder(val binding: ItemVoucherCarouselStandardBinding) :
        BenefitCodeViewHolder<Voucher>(binding) {

        override val codeContainer: View get() = binding.itemCarouselRoot

        override val codeImageView: ImageView get() = binding.imageBarcode

        override val rotatingImageView: ImageView get() = binding.imageLogo

        override val errorTextView: TextView get() = binding.textCode

        override fun bind(data: Voucher) {
            // Calls bindCode rather than the base bind used by the other holders.
            super.bindCode(data)

            binding.textCode.apply {
                text = data.code
            }

            val voucherInfoContainer = binding.layoutVoucherStandard.root
            // Always bound as VOUCHER, so mobile items shown by this holder also display amount
            // and the retail logo and text.
            bindVoucherInfo(context, voucherInfoContainer, data, BenefitType.VOUCHER)

            binding.imageBarcode.setOnClickListener {
                onBarcodeClick?.invoke()
            }
            val validity = BenefitValidity.buildVoucherValidity(context, data)
            // bindValidity searches the whole item view, so it takes the first matching validity
            // ids in the tree.
            bindValidity(context, validity, itemView as ViewGroup)

        }
    }

    /**
     * Shows one voucher as two tiles, a mobile one and a standard one. Each tile logs its own
     * event and reports its own VoucherType together with data.code.
     */
    inner class ChooseViewHolder(private val binding: ItemVoucherCarouselChooseBinding) :
        BaseViewHolder<Voucher>(binding.root) {
        override fun bind(data: Voucher) {
            super.bind(data)
            // A new ViewGroup.LayoutParams replaces the scroll view's params on every bind, with
            // the width taken from getDialogWidth and the height matching the parent.
            binding.scrollView.layoutParams =
                ViewGroup.LayoutParams(BenefitValidity.getDialogWidth(), ViewGroup.LayoutParams.MATCH_PARENT)
            binding.layoutVoucherMobile.layoutVoucherTile.setOnClickListener {
                context.logEvent(
                    "clubcard_voucher_shop_detail"
                )
                onShopDetailClick?.invoke(VoucherType.VOUCHER_MOBILE, data.code)
            }
            binding.layoutVoucherStandard.layoutVoucherTile.setOnClickListener {
                context.logEvent("clubcard_voucher_credit_detail")
                onShopDetailClick?.invoke(VoucherType.VOUCHER_STANDARD, data.code)
            }
            val vmContainer = binding.layoutVoucherMobile.root
            bindVoucherInfo(context, vmContainer, data, BenefitType.VOUCHER_MOBILE)

            val vsContainer = binding.layoutVoucherStandard.root
            bindVoucherInfo(context, vsContainer, data, BenefitType.VOUCHER)

            val validity = BenefitValidity.buildVoucherValidity(context, data)
            // Validity is bound into each tile separately, because findViewById only returns the
            // first match inside the group it searches.
            bindValidity(context, validity, vmContainer)
            bindValidity(context, validity, vsContainer)
        }
    }

    /**
     * Mobile top-up card: a rotating logo, a loading spinner, a phone input that is checked as the
     * user types, and a redeem button enabled only while the input is valid.
     */
    inner class CarouselMobileViewHolder(private val binding: VoucherCarouselMobileBinding) :
        BaseViewHolder<Voucher>(binding.root) {
        /**
         * rotationAnimator is created on the first bind and kept for the life of the holder.
         * pendingSubscription holds the current validation stream so the next bind can dispose it.
         */
        private var rotationAnimator: ObjectAnimator? = null
        private var pendingSubscription: Disposable? = null

        init {
            // A lambda is passed instead of the value, so it reads the field each time it is
            // called. It is null here and filled in by startSpinner during bind.
            binding.root.runAnimatorWhileAttached { rotationAnimator }
        }

        override fun bind(data: Voucher) {
            super.bind(data)
            startSpinner()

            binding.scrollView.layoutParams =
                ViewGroup.LayoutParams(BenefitValidity.getDialogWidth(), ViewGroup.LayoutParams.MATCH_PARENT)
            val voucherInfoContainer = binding.layoutVoucherMobile.root
            bindVoucherInfo(context, voucherInfoContainer, data, BenefitType.VOUCHER_MOBILE)
            // LOADING uses invisible rather than gone, so the button and input keep their space
            // while the spinner shows. Any other state leaves visibility as the previous bind of
            // this holder left it, which may have been for another voucher.
            when (data.state) {
                LoadState.LOADING -> {
                    binding.progressMobileVoucher.isVisible = true
                    redeemViews.forEach { it.invisible() }
                }

                LoadState.IDLE -> {
                    binding.progressMobileVoucher.isVisible = false
                    redeemViews.forEach { it.visible() }
                }

                else -> { /* do nothing */
                }
            }
            // Disposes the stream from the previous bind so that an old subscription no longer
            // toggles the button of a recycled holder.
            pendingSubscription?.dispose()

            val mobileNumber = phoneNumberProvider?.invoke() ?: ""
            // The SK region has its own input layout; the same region choice is repeated for
            // validation and in redeemViews.
            val phoneNumberInput = if (getAppRegion() == Flavour.SK) {
                binding.layoutInputSk.editVoucherMobileNumberSk
            } else {
                binding.layoutInputGeneral.editVoucherMobileNumber
            }

            phoneNumberInput.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) context.logEvent(
                    "clubcard_voucher_cr_carousel_phone"
                )
            }

            // setOnClickListener replaces the previous bind's listener. The lambda captures this
            // bind's data and input, but reads adapterPosition only at click time, when it may be
            // RecyclerView.NO_POSITION.
            binding.buttonVoucherRedeem.setOnClickListener {
                context.logEvent(
                    "clubcard_voucher_cr_carousel_top_up"
                )
                // Focus is cleared before the callback runs.
                phoneNumberInput.clearFocus()
                onTopUpClick?.invoke(adapterPosition, data, phoneNumberInput.text.toString())
            }


            // Both branches check the input against the same regex resource and map each emitted
            // result onto the button's enabled state. The SK branch compiles the Pattern again on
            // every bind and shows its error in textErrorNumberSk. The general branch passes its
            // error message to validateField.
            pendingSubscription = if (getAppRegion() == Flavour.SK) {
                val pattern = Pattern.compile(context.getString(R.string.regex_top_up_phone_validation))
                binding.layoutInputSk.editVoucherMobileNumberSk.validateRegex(
                    binding.layoutInputSk.textErrorNumberSk,
                    pattern,
                    true
                ).subscribe { isValid -> binding.buttonVoucherRedeem.isEnabled = isValid }
            } else {
                validateField(
                    binding.layoutInputGeneral.inputVoucherMobileNumber,
                    matchesPattern(
                        context.getString(R.string.regex_top_up_phone_validation)
                    ),
                    context.getString(R.string.voucher_detail_mobile_number_validation_error)
                ).subscribe { isValid -> binding.buttonVoucherRedeem.isEnabled = isValid }
            }


            // The number is written only when it is non-empty, so otherwise a recycled holder
            // keeps the text of its previous bind. The cursor is then moved to the end of the
            // inserted text.
            if (!TextUtils.isEmpty(mobileNumber)) {
                phoneNumberInput.setText(mobileNumber)
                phoneNumberInput.text?.let {
                    phoneNumberInput.setSelection(it.length)
                }
            }

            val validity = BenefitValidity.buildVoucherValidity(context, data)
            // Validity ids are looked up within the scroll view only.
            bindValidity(context, validity, binding.scrollView)

        }

        private fun startSpinner() {
            // bind runs on every rebind, so this guard keeps one animator per holder. It loops
            // rotationY from 0 to 360 every 3000 ms while the holder's view is attached.
            if (rotationAnimator == null) {
                rotationAnimator = ObjectAnimator.ofFloat(binding.imageLogo, "rotationY", 0f, 360f)
                rotationAnimator?.apply {
                    duration = 3000
                    repeatCount = ValueAnimator.INFINITE
                    interpolator = AccelerateDecelerateInterpolator()
                    start()
                }
            }
        }

        /**
         * Built on its first access during bind, so the region is read once per holder. LOADING
         * and IDLE then toggle this same pair of views.
         */
        private val redeemViews by lazy {
            if (getAppRegion() == Flavour.SK) {
                listOf(
                    binding.buttonVoucherRedeem,
                    binding.layoutInputSk.root
                )
            } else {
                listOf(
                    binding.buttonVoucherRedeem,
                    binding.layoutInputGeneral.root
                )
            }
        }

    }

    /**
     * All three ids must exist inside viewGroup, because a missing view fails when it is assigned
     * to the non-null types. A null validity leaves every view unchanged. Otherwise the main text
     * always gets the valid-until text with no icon, and only the extra row is coloured.
     */
    private fun bindValidity(
        context: Context,
        validity: BenefitValidityData?,
        viewGroup: ViewGroup
    ) {
        val tvValidity: TextView = viewGroup.findViewById(R.id.textBenefitValidity)
        val layoutExtraMarketing: ViewGroup = viewGroup.findViewById(R.id.layoutExtraValidity)
        val tvExtraValidity: TextView = viewGroup.findViewById(R.id.textExtraValidity)

        validity?.let {
            tvValidity.text = it.texts.validUntilFormattedText
            tvValidity.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

            // The extra row is shown only when the time-left text is present, tinted with the validity
            // background and marked with a clock icon.
            if (it.texts.timeLeftFormattedText != null) {
                layoutExtraMarketing.visible()
                layoutExtraMarketing.setBackgroundColor(it.backgroundColor)
                tvExtraValidity.text = it.texts.timeLeftFormattedText
                tvExtraValidity.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_clock, 0, 0, 0)
                tvExtraValidity.compoundDrawablePadding = context.resources.getDimensionPixelOffset(
                    R.dimen.space_between_elements
                )

            } else {
                layoutExtraMarketing.gone()
            }
        }
    }

    /**
     * The logo, value and label views must exist in the group; the validity text is optional
     * because it is accessed with a safe call. For a type other than VOUCHER or VOUCHER_MOBILE,
     * only the validity text and colour change.
     */
    private fun bindVoucherInfo(context: Context, group: ViewGroup, voucher: Voucher, type: BenefitType) {
        val imageLogo = group.findViewById<ImageView>(R.id.imageVoucherInfoLogo)
        val textVoucherValue = group.findViewById<TextView>(R.id.textVoucherValue)
        val validity = group.findViewById<TextView>(R.id.textBenefitValidity)
        val textVoucher = group.findViewById<TextView>(R.id.textVoucher)

        when (type) {
            BenefitType.VOUCHER_MOBILE -> {
                imageLogo.setImageResource(R.drawable.ic_tesco_mobile_logo)
                textVoucherValue.text = voucher.amountO2?.formatPrice()
                textVoucher.setText(R.string.mobile_voucher_item_mobile_value_format)
            }

            BenefitType.VOUCHER -> {
                imageLogo.setImageResource(R.drawable.ic_tesco_clubcard_logo_horizontal)
                textVoucherValue.text = voucher.amount?.formatPrice()
                textVoucher.setText(R.string.mobile_voucher_item_retail_value_format)
            }

            else -> {}
        }

        // In the holders that call bindValidity on the same container afterwards, this expiration
        // text is replaced whenever validity is non-null, while the default colour set below
        // stays.
        validity?.text =
            context.getString(
                R.string.benefit_item_validity_format,
                voucher.expirationDateText
            )

        validity?.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.default_text_color
            )
        )
    }

    /**
     * Used only by the older mobile and standard rows, which carry a BenefitValidityBinding. It
     * centres the text, then sets the text, icon and colours from the validity data.
     */
    private fun bindBenefitValidity(
        context: Context,
        validity: BenefitValidityData?,
        binding: BenefitValidityBinding
    ) {
        // The time-left text takes precedence over the valid-until text, and only it gets the clock icon. A
        // null validity changes nothing. The cast assumes the text view sits directly in a
        // LinearLayout.
        validity?.let {
            (binding.textBenefitValidity.layoutParams as LinearLayout.LayoutParams).gravity =
                Gravity.CENTER

            // For example, when timeLeftFormattedText is non-null, it is shown with the clock
            // icon, padded by space_between_elements, and validUntilFormattedText is not shown at
            // all.
            if (it.texts.timeLeftFormattedText != null) {
                binding.textBenefitValidity.text = it.texts.timeLeftFormattedText
                binding.textBenefitValidity.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_clock,
                    0,
                    0,
                    0
                )
                binding.textBenefitValidity.compoundDrawablePadding =
                    context.resources.getDimensionPixelOffset(
                        R.dimen.space_between_elements
                    )
            } else {
                binding.textBenefitValidity.text = it.texts.validUntilFormattedText
                binding.textBenefitValidity.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }

            // The text and the strip's root take their colours from the same validity data, so
            // they always change together.
            binding.textBenefitValidity.setTextColor(it.foregroundColor)
            binding.root.setBackgroundColor(it.backgroundColor)
        }
    }
}
