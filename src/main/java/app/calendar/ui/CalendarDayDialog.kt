/*
 * Dialog that shows one calendar coupon image, loaded with Picasso. newInstance puts the image
 * URL, coupon id and claim flag into the fragment arguments, and they are read lazily on first
 * use. When claiming is allowed, tapping the details text reports the coupon to couponListener as
 * a CALENDAR_COUPON. Otherwise the claim controls are hidden and the expired look is shown.
 */
package app.calendar.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.BaseDialogFragment
import app.ui.binding.CalendarDayBinding
import app.util.gone
import app.util.visible
import com.squareup.picasso.Picasso
import com.ixrara.clubcard.feature.benefit.BenefitType

class CalendarDayDialog : BaseDialogFragment() {
    companion object Factory {
        fun newInstance(imageUrl: String, couponId: String?, isClaiming: Boolean): CalendarDayDialog {
            return CalendarDayDialog().apply {
                arguments = Bundle().apply {
                    putString("arg_image_url", imageUrl)
                    putString("arg_coupon_id", couponId)
                    putBoolean("arg_is_claiming", isClaiming)
                }
            }
        }
    }

    /**
     * The host must set this; while it is null, detail taps are ignored.
     */
    var couponListener: OnCouponClickListener? = null

    private lateinit var binding: CalendarDayBinding
    private val imageUrl by lazy {
        arguments?.getString("arg_image_url")
    }
    private val couponId by lazy {
        arguments?.getString("arg_coupon_id")
    }
    /**
     * Only missing arguments give true; a Bundle without the key yields false from getBoolean.
     */
    private val isClaiming by lazy {
        arguments?.getBoolean("arg_is_claiming") ?: true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = CalendarDayBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Picasso.get().load(imageUrl).into(binding.couponImage)
        if (isClaiming) {
            binding.seeDetailsText.setOnClickListener {
                // A null coupon id makes the tap do nothing.
                couponId?.let {
                    couponListener?.onCouponSelected(it, BenefitType.CALENDAR_COUPON)
                }
            }
        } else {
            // Coupon can no longer be claimed: hide the claim controls and show it as expired
            binding.seeDetailsText.gone()
            binding.addedText.gone()
            binding.checkMarkImage.gone()
            binding.disabledLayout.grayedOut = true
            binding.expiredStripeImage.visible()
            binding.expiredText.visible()
        }
        // The close icon works in both claim states.
        binding.closeIcon.setOnClickListener {
            dialog?.dismiss()
        }
    }

}
