/*
 * Loads the employee discount, chooses between the active and inactive display, and produces the
 * discount barcode for an EmployeeDiscountView. A list-based load starts in the constructor and a
 * single-discount load runs from loadDiscount. For an available discount with positive remains,
 * both call showError, which makes the view request a barcode through onSizeChanged, and then
 * showDiscountDetails. screenLocked tracks the brightness lock that the view toggles, and
 * detachView releases it. Every subscription goes through subManager and is disposed together in
 * detachView.
 */
package app.employee.discount

import android.graphics.Color
import android.view.Window
import app.base.BasePresenter
import com.ixrara.clubcard.database.SettingsStore
import com.ixrara.clubcard.feature.clubcard.employee.model.EmployeeDiscountRepository
import com.ixrara.clubcard.feature.clubcard.employee.model.EmployeeDiscountView
import com.ixrara.clubcard.util.AppUtils
import com.ixrara.clubcard.util.BarcodeGenerator
import com.ixrara.clubcard.util.RequestHandler
import sk.tesco.clubcard.R
import java.math.BigDecimal
import javax.inject.Inject

class EmployeeDiscountPresenter @Inject constructor(
        private val subManager: RequestHandler,
        private val barcodeHandler: BarcodeGenerator,
        private val sharedPrefsServices: SettingsStore,
        private val discountManager: EmployeeDiscountRepository
) : BasePresenter<EmployeeDiscountView>() {

    /**
     * Brightness lock state as returned by the last AppUtils toggle.
     */
    private var screenLocked: Boolean = false

    /**
     * Runs at construction; the view?. calls drop any result that arrives while no view is
     * attached.
     */
    init {
        subManager.subscribe(
            discountManager.getEmployeeDiscounts(),
            { employeeDiscounts ->
                if (employeeDiscounts.isNotEmpty()) {
                    // Only the first discount is used; an empty list leaves the view unchanged.
                    val activeDiscount = employeeDiscounts[0]
                    // Remains of exactly zero count as inactive, as does an unavailable discount
                    // with money left.
                    if (activeDiscount.isAvailable && activeDiscount.remains > BigDecimal.ZERO) {
                        view?.showError()
                        view?.showDiscountDetails(
                            activeDiscount.limit,
                            activeDiscount.remains,
                            activeDiscount.limit.subtract(activeDiscount.remains),
                            activeDiscount.addedAt
                        )
                    } else {
                        view?.showLimits(
                            activeDiscount.limit,
                            R.string.clubcard_frontpage_employee_discount_title_inactive,
                            R.string.clubcard_frontpage_employee_discount_message_inactive
                        )
                    }
                }
            }
        )
    }

    override fun detachView() {
        if (screenLocked) {
            // Passing true releases the lock and stores the returned state; the window is read
            // from the view before super.detachView runs.
            view?.let { screenLocked = AppUtils.toggleBrightnessLock(it.getWindow(), sharedPrefsServices, true) }
        }
        // Also cancels any pending discount load or barcode encoding.
        subManager.disposeAll()
        super.detachView()
    }

    fun onSizeChanged(width: Int, height: Int) {
        // A null stored number means no barcode is requested and nothing is shown.
        generateBarcode(sharedPrefsServices.employeeDiscountNumber, width, height)
    }

    private fun generateBarcode(barcode: String?, width: Int, height: Int) {
        if (barcode != null) {
            subManager.subscribe(barcodeHandler.encodeCode128Async(barcode, width, height, Color.BLACK),
                    { bitmap ->
                        view?.showBarcode(barcode, bitmap)
                    },
                    {
                        // On encoding failure the number is still shown, with no new image.
                        view?.showBarcode(barcode, null)
                    })
        }
    }

    fun toggleScreenLock(window: Window) {
        // Passing the current state in makes each call flip it.
        screenLocked = AppUtils.toggleBrightnessLock(window, sharedPrefsServices, screenLocked)
    }

    fun refresh(){
        loadDiscount()
    }

    fun loadDiscount() {
        // Same active/inactive rule as the constructor's list load, applied to one discount.
        // Errors are swallowed, and doOnEvent fires on both success and error, so the progress
        // indicator is hidden either way.
        subManager.subscribe(discountManager.getEmployeeDiscount(),
                { employeeDiscount ->
                    if (employeeDiscount.isAvailable && employeeDiscount.remains > BigDecimal.ZERO) {
                        view?.showError()
                        view?.showDiscountDetails(
                            employeeDiscount.limit,
                            employeeDiscount.remains,
                            employeeDiscount.limit.subtract(employeeDiscount.remains),
                            employeeDiscount.addedAt
                        )
                    } else {
                        view?.showLimits(
                            employeeDiscount.limit,
                            R.string.clubcard_frontpage_employee_discount_title_inactive,
                            R.string.clubcard_frontpage_employee_discount_message_inactive
                        )
                    }
                }, onError = { }, transformer = { p ->
            p.doOnEvent(
                { _, _ ->
                    view?.hideProgress()
                })
        })
    }
}
