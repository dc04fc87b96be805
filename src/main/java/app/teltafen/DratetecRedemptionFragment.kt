/*
 * Runs the screen where the user confirms redeeming a DratetecProduct. It passes lifecycle events
 * and clicks to DratetecRedemptionPresenter, and as DratetecRedemptionView it draws the
 * presenter's results into the binding. The product travels under "arg_key_item": newInstance
 * stores it, and both onViewCreated and the accept button read it back, so without those arguments
 * the presenter gets null and reports the product unavailable. Tapping the terms link checks
 * storage permission first, then the presenter downloads the PDF and it opens in an external
 * viewer.
 */
package app.teltafen

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.base.MvpFragment
import app.ui.binding.TeltafenProductRedemptionBinding
import app.util.arePermissionsGranted
import app.util.gone
import app.util.invisible
import app.util.logDratetecEvent
import app.util.logEvent
import app.util.setTextWithLink
import app.util.visible
import com.google.android.material.snackbar.Snackbar
import com.ixrara.clubcard.feature.dratetec.data.remote.DratetecProduct
import sk.tesco.clubcard.R

class DratetecRedemptionFragment : MvpFragment<DratetecRedemptionPresenter, DratetecRedemptionView>(), DratetecRedemptionView {

    override fun hasUpButton(): Boolean = true
    override fun getTitleResId(): Int? = R.string.analytics_screen_dratetec_product_redemption_screen

    private lateinit var binding: TeltafenProductRedemptionBinding

    companion object Factory {
        /**
         * This is the only place here that puts "arg_key_item" into the arguments, so the key must
         * match the reads in onViewCreated and the accept listener.
         */
        fun newInstance(item: DratetecProduct): DratetecRedemptionFragment {
            val fragment = DratetecRedemptionFragment()
            fragment.arguments = Bundle().apply { putParcelable("arg_key_item", item) }
            return fragment
        }
    }

    override fun setUpViews() {
        fragmentComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated without a parent, and the fragment container attaches the
        // returned root.
        binding = TeltafenProductRedemptionBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
        // loadProduct keeps this product in the presenter, and downloadTermsPdf later depends on
        // it; a null product sends the view straight to showProductUnavailable.
        presenter.loadProduct(arguments?.getParcelable("arg_key_item"))
    }

    private fun bindClickListeners() {
        binding.buttonAccept.setOnClickListener {
            context?.logEvent("dratetec_coupon_acceptation_accept")
            // The product is read again from the arguments rather than taken from the presenter's
            // stored copy; if it is null, redeemCoupon does nothing.
            presenter.redeemCoupon(arguments?.getParcelable("arg_key_item"))
        }
        binding.buttonReport.setOnClickListener {
            context?.logEvent("dratetec_coupon_acceptation_cancel")
            // Cancel only logs the event and navigates back; the presenter is not told.
            baseActivity?.onBackPressed()
        }
    }

    override fun onRedeemed(showRatingPrompt: Boolean) {
        baseActivity?.apply {
            // The review request runs only when the host resolves to a main activity, but
            // popBackStack runs either way.
            if (showRatingPrompt) asMainActivity()?.requestReview()
            popBackStack()
        }
    }

    override fun showProductUnavailable() {
        // The snackbar is shown on the activity, which stays on screen after this fragment has
        // been popped.
        baseActivity?.onBackPressed()
        baseActivity?.showSnackbar(R.string.fragment_teltafen_product_detail_item_not_available_message, Snackbar.LENGTH_SHORT)
    }

    override fun showDeductedCount(product: DratetecProduct, deductedCount: Int) {
        // The plural form and the number shown both come from the product's teltafenCount.
        binding.textTeltafenRedemptionTitle.text = String.format(
                resources.getQuantityText(R.plurals.plural_dratetec_deducted_coupon, product.teltafenCount.toInt()).toString(),
                product.teltafenCount)
    }


    override fun showTermsAndConditions(termsAndConditions: String) {
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (widget is TextView) {
                    // A transparent highlight keeps the tapped link from showing a coloured press
                    // background.
                    widget.highlightColor = Color.TRANSPARENT
                }
                context?.logDratetecEvent("dratetec_coupon_acceptation_terms")
                requestTermsDownload()
            }
        }

        binding.textTeltafenRedemptionConditions.setTextWithLink(getString(R.string.fragment_teltafen_redemption_accept_terms_text),
                getString(R.string.fragment_teltafen_redemption_accept_terms_link), clickableSpan)
    }

    override fun openPdf(uri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uri, "application/pdf")
        // NO_HISTORY keeps the PDF viewer out of the back stack, and the read grant lets that
        // viewer open the FileProvider content URI.
        intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_GRANT_READ_URI_PERMISSION

        startActivity(intent)
    }

    override fun showAcceptButton() {
        binding.buttonAccept.visible()
        binding.progressRedeemCoupon.gone()
    }

    override fun showProgress() {
        // The button is made invisible rather than gone, so it keeps its space and the layout does
        // not shift while the progress indicator shows.
        binding.buttonAccept.invisible()
        binding.progressRedeemCoupon.visible()
    }

    override fun showNetworkError() {
        baseActivity?.showSnackbar(R.string.network_error_unexpected, Snackbar.LENGTH_SHORT)
    }

    override fun showError(messageRes: Int) {
        // Presenter errors stay on screen until the user dismisses them with OK, unlike the short
        // network-error snackbar.
        baseActivity?.showSnackbar(messageRes, Snackbar.LENGTH_INDEFINITE, R.string.ok)
    }

    private fun requestTermsDownload() {
        context?.let {
            // Below API 23 the storage permission is granted at install time, so the download can
            // start at once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (it.arePermissionsGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    presenter.downloadTermsPdf()
                } else {
                    // Request code 101 is the value matched in onRequestPermissionsResult.
                    requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 101)
                }
            } else {
                presenter.downloadTermsPdf()
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            101 -> {
                // If request is cancelled, the result arrays are empty.
                if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    presenter.downloadTermsPdf()
                } else {
                    // If permission is denied or the request is cancelled, the user sees a
                    // persistent message, and the download is not retried until the link is tapped
                    // again.
                    baseActivity?.showSnackbar(R.string.fragment_teltafen_redemption_pdf_permission, Snackbar.LENGTH_INDEFINITE, R.string.ok)
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }

    }

}
