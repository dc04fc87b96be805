/*
 * Loads a campaign's rewards, keeps only the coupons, attaches a barcode bitmap and generation
 * state to each, and passes them to the view. The coupon list is kept so the fragment can find a
 * coupon's carousel position. It also tracks whether the brightness lock is on, so
 * clearWindowFlags toggles only after applyWindowFlags has turned it on. Detaching resets the
 * shared state and disposes subscriptions.
 */
package dratetec.coupon.detail

import android.content.Context
import android.view.Window
import app.base.BasePresenter
import com.ixrara.clubcard.database.SettingsStore
import com.ixrara.clubcard.feature.dratetec.data.local.DratetecState
import com.ixrara.clubcard.feature.dratetec.data.remote.DratetecCoupon
import com.ixrara.clubcard.feature.dratetec.data.remote.DratetecRewardsData
import com.ixrara.clubcard.feature.dratetec.data.remote.updateProductStates
import com.ixrara.clubcard.util.AppUtils
import com.ixrara.clubcard.util.BarcodeGenerator
import com.ixrara.clubcard.util.GenerationState
import com.ixrara.clubcard.util.RequestHandler
import app.dratetec.dao.DratetecRepository
import javax.inject.Inject

class CouponDetailPresenter @Inject constructor(
    private val context: Context,
    private val subManager: RequestHandler,
    private val teltafenManager: DratetecRepository,
    private val barcodeHandler: BarcodeGenerator,
    private val sharedPrefsServices: SettingsStore
) : BasePresenter<CouponDetailView>() {

    /**
     * Holds the value returned by the last toggle, not a value read back from the window.
     */
    private var fullscreenActive = false
    private var response: DratetecRewardsData? = null
    private var coupons: List<DratetecCoupon>? = null

    private fun generateBarcode(coupon: DratetecCoupon) {
        // The size is fixed at 333 by 70; a null bitmap is recorded as FAILED so the row can show
        // that generation failed.
        val bitmap = barcodeHandler.encodeCode128(coupon.code, 333, 70)
        coupon.codeBitmap = bitmap
        coupon.codeState =
            if (bitmap == null) GenerationState.FAILED
            else GenerationState.GENERATED
    }

    override fun detachView() {
        super.detachView()
        // Resets the shared dratetec state and drops pending requests when the view goes away.
        teltafenManager.publishStatus(DratetecState.Inactive)
        subManager.disposeAll()
    }

    /**
     * Matches coupons by the string form of itemId; gives -1 before coupons load or when nothing
     * matches.
     */
    fun findCouponPosition(requestedId: String) = coupons
        ?.indexOfFirst { it.itemId.toString() == requestedId }
        ?: -1

    fun loadCoupons(campaignId: Int) {
        val coupons = teltafenManager.getDratetecRewards(campaignId)
            .map {
                // Product states are updated before filtering, and the result is kept in response.
                response = updateProductStates(it)
                response?.let { responseData ->
                    responseData.rewards
                        ?.filterIsInstance<DratetecCoupon>()
                        .orEmpty()
                        .also { list ->
                            this.coupons = list
                            // Barcodes are built during mapping, so every coupon already carries
                            // its bitmap and state when showCoupons runs.
                            list.forEach(::generateBarcode)
                        }
                }
            }

        // Errors are only logged, and the view gets no call for them.
        subManager.subscribe(coupons, { rewards -> view?.showCoupons(rewards!!) }, ErrorLogger.instance)
    }

    fun clearWindowFlags(window: Window) {
        if (fullscreenActive) {
            // Runs only while the lock is on; the toggle turns it off and stores the flag it
            // returns.
            fullscreenActive = AppUtils.toggleBrightnessLock(window, sharedPrefsServices, fullscreenActive)
        }
    }

    fun applyWindowFlags(window: Window) {
        // Passes the current state and stores the returned one, so repeated taps flip the lock
        // each time.
        fullscreenActive = AppUtils.toggleBrightnessLock(window, sharedPrefsServices, fullscreenActive)
    }
}
