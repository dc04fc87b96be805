/*
 * Contract the presenter drives: message count, banner, snackbar and dialog display, discount
 * entry and barcode, per-index card redraws, and refresh signals.
 */
package app.clubcard.cardpager

import app.base.ViewContract
import com.ixrara.clubcard.feature.messages.data.NotificationMessage

interface EmployeeDiscountView : ViewContract {

    fun showMessageCount(count: Int)

    fun showBanner(banner: NotificationMessage)

    fun hideBanner()

    fun showSnackbar(snackbar: NotificationMessage)

    fun showDialog(dialog: NotificationMessage)

    /**
     * Passed true after a stored number is rejected as an invalid EAN, and false from the tap
     * gesture.
     */
    fun showEnterDiscountDialog(requestClubcardVerification: Boolean)

    fun showBarcode()

    fun refresh()

    fun refreshCard(index: Int)

    fun onDiscountUpdated()

    fun onBenefitChanged()

    fun onRefreshRequired()
}
