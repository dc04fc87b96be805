/*
 * Drives the redemption screen: it loads the count and the campaign terms, redeems the coupon and
 * fetches the terms PDF, passing each result to the attached view. Every Rx request goes through
 * the RequestHandler, so detachView can dispose all of them at once. loadProduct must run before
 * downloadTermsPdf, because it stores the product that the download uses. A successful redemption
 * publishes a Pending state and then waits for the rating check before it tells the view to close.
 */
package app.teltafen

import android.content.Context
import androidx.core.content.FileProvider
import app.auth.rating.RatingPromptChecker
import app.base.BasePresenter
import app.dratetec.dao.DratetecRepository
import com.ixrara.clubcard.api.RetrofitException
import com.ixrara.clubcard.feature.dratetec.data.local.DratetecState
import com.ixrara.clubcard.feature.dratetec.data.remote.DratetecProduct
import com.ixrara.clubcard.util.RequestHandler
import io.reactivex.SingleTransformer
import java.io.File
import javax.inject.Inject
import sk.tesco.clubcard.R

class DratetecRedemptionPresenter @Inject constructor(
    private val context: Context,
    private val subscriptionManager: RequestHandler,
    private val teltafenManager: DratetecRepository,
    private val rateDialogManager: RatingPromptChecker
) : BasePresenter<DratetecRedemptionView>() {

    private var product: DratetecProduct? = null

    /**
     * Returns the injected context unchanged; it is used for FileProvider lookups.
     */
    val appContext get() = context

    override fun detachView() {
        super.detachView()
        // Cancels every request subscribed through this presenter, including ones still in flight.
        subscriptionManager.disposeAll()
    }

    fun loadProduct(product: DratetecProduct?) {
        this.product = product
        if (product != null) {
            // The two requests run independently and may finish in either order; each one updates
            // only its own part of the view.
            subscriptionManager.subscribe(teltafenManager.getTeltafenInfo(), {
                view?.showDeductedCount(product, it.teltafenCount.toInt())
            })
            subscriptionManager.subscribe(teltafenManager.getCampaign(product.campaignId), {
                // A campaign with no terms leaves the conditions text unchanged.
                it.termsAndConditions?.let {
                    view?.showTermsAndConditions(it)
                }
            })
        } else {
            view?.showProductUnavailable()
        }
    }

    fun redeemCoupon(product: DratetecProduct?) {
        if (product != null) {
            subscriptionManager.subscribe(teltafenManager.redeemProduct(product), {
                // Marks teltaFen as pending before the page closes and the rating prompt check runs.
                teltafenManager.publishStatus(DratetecState.Pending)
                // The view is closed only once the rating check has emitted, so the prompt
                // decision travels with onRedeemed.
                checkEligibilityAndClose()
            }, { error ->
                if (error is RetrofitException) {
                    val code = error.response?.code()
                    // A 404 whose server message equals the no-coupon text shows not-available,
                    // and any other 404 shows not-found; every other code, including null when
                    // there is no response, shows not-available.
                    when {
                        // A 404 is told apart by the server's message text: "no available coupon"
                        // versus an drateTec that was not found.
                        code == 404 -> when {
                            error.serverError?.message == "There is no available coupon." ->
                                view?.showError(R.string.fragment_teltafen_product_detail_item_not_available_message)
                            else -> view?.showError(R.string.fragment_teltafen_redemption_error_not_found_dratetec_message)
                        }
                        else -> view?.showError(R.string.fragment_teltafen_product_detail_item_not_available_message)
                    }
                }
            }, SingleTransformer {
                // doOnEvent fires on both success and error, so the accept button returns after
                // progress whichever way the request ends.
                it.doOnSubscribe { view?.showProgress() }
                        .doOnEvent { _, _ -> view?.showAcceptButton() }
            })
        }
    }

    private fun checkEligibilityAndClose() {
        subscriptionManager.subscribe(rateDialogManager.isRatingPromptDue(), { isRate ->
            view?.onRedeemed(isRate)
        })
    }

    fun downloadTermsPdf() {
        // Nothing happens if loadProduct received null.
        product?.let {
            // The returned file path is turned into a content URI under the authority package name
            // plus ".provider", so the external viewer can read it through the grant set in
            // openPdf.
            subscriptionManager.subscribe(teltafenManager.getDratetecPdf(it.campaignId, "pdf_terms"), { uri ->
                val pdfUri = FileProvider.getUriForFile(appContext, appContext.applicationContext.packageName + ".provider", File(uri.path!!))
                view?.openPdf(pdfUri)
            }, { view?.showNetworkError() })
        }
    }

}
