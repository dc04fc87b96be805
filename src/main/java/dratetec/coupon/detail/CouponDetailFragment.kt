/*
 * Shows a campaign's coupons in a carousel. onViewCreated installs the carousel adapter first and
 * then asks the presenter for coupons by campaign id. When they arrive, showCoupons submits them
 * and, if a coupon id was passed, scrolls to that coupon. Tapping a code opens a zoom dialog, and
 * tapping a button has the presenter apply window flags. onDestroyView has the presenter clear
 * those flags again, through presenter state that records whether they are on.
 */
package dratetec.coupon.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.base.ThrottledListAdapter
import app.base.MvpFragment
import app.ui.binding.TeltafenCouponDetailBinding
import com.ixrara.clubcard.feature.benefit.zoomableimage.ZoomableImageDialog
import com.ixrara.clubcard.feature.dratetec.data.remote.DratetecCoupon
import com.ixrara.clubcard.feature.dratetec.data.remote.DratetecItem
import app.teltafen.DratetecDiffCallback
import app.dratetec.mapping.DratetecRewardAdapter
import sk.tesco.clubcard.R

class CouponDetailFragment : MvpFragment<CouponDetailPresenter, CouponDetailView>(), CouponDetailView {

    private lateinit var binding: TeltafenCouponDetailBinding

    override fun setUpViews() {
        fragmentComponent.inject(this)
    }

    override fun showCoupons(products: List<DratetecCoupon>) {
        // Relies on initBenefitsCarousel having installed the adapter; the coupons are submitted
        // as DratetecItem entries.
        val adapter = binding.benefitsCarouselView.adapter as ThrottledListAdapter<DratetecItem>

        adapter.submitList(products)
        scrollToCouponIfNeeded()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TeltafenCouponDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing happens only if a button tap had turned the lock on, because the presenter
        // checks its own flag first.
        baseActivity?.let { presenter.clearWindowFlags(it.window) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initBenefitsCarousel()
        // Uses -1 when the fragment has no arguments.
        presenter.loadCoupons(arguments?.getInt("arg_campaign_id") ?: -1)
    }

    private fun initBenefitsCarousel() {
        // With no context the carousel gets no adapter at all.
        val context = context ?: return

        DratetecRewardAdapter(
            context,
            1,
            DratetecDiffCallback(),
            true
        ).apply {
            onCodeClick = { code ->
                ZoomableImageDialog.newInstance(code).also {
                    showDialog(it, it.getScreenName())
                }
            }
            onButtonClick = { baseActivity?.let { presenter.applyWindowFlags(it.window) } }
        }.also { binding.benefitsCarouselView.adapter = it }
    }

    private fun scrollToCouponIfNeeded() {
        // Without a coupon id in the arguments, no scroll is requested.
        val couponId = arguments?.getString("arg_coupon_id") ?: return

        // Posting defers the scroll until the view has handled the newly submitted list;
        // findCouponPosition gives -1 for an unknown id.
        binding.benefitsCarouselView.post {
            binding.benefitsCarouselView.scrollToPosition(
                presenter.findCouponPosition(couponId)
            )
        }
    }

    override fun getTitleResId(): Int? = R.string.analytics_screen_dratetec_coupon_detail

    override fun hasUpButton() = true

    companion object Factory {

        fun newInstance(data: DratetecCoupon, couponId: String?, campaignId: Int) = CouponDetailFragment().apply {
            arguments = bundleOf(
                "arg_data" to data,
                "arg_coupon_id" to couponId,
                "arg_campaign_id" to campaignId
            )
        }
    }
}
