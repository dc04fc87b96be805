package app.teltafen

import android.net.Uri
import app.base.ViewContract
import com.ixrara.clubcard.feature.dratetec.data.remote.DratetecProduct

interface DratetecRedemptionView : ViewContract {

    fun showProductUnavailable()

    fun openPdf(uri: Uri)

    fun showTermsAndConditions(termsAndConditions: String)

    fun showDeductedCount(product: DratetecProduct, deductedCount: Int)

    fun showAcceptButton()

    fun showProgress()

    fun showNetworkError()

    fun showError(messageRes: Int)

    /**
     * Called once a redemption succeeded; showRatingPrompt is what the rating prompt check emitted.
     */
    fun onRedeemed(showRatingPrompt: Boolean)
}
