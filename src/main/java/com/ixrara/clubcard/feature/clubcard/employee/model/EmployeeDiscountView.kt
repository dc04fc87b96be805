package com.ixrara.clubcard.feature.clubcard.employee.model

import android.graphics.Bitmap
import android.view.Window
import app.base.ViewContract
import java.math.BigDecimal

/**
 * Discount amounts are BigDecimal; showLimits takes the limit and two string resource ids.
 */
interface EmployeeDiscountView : ViewContract {
    fun showDiscountDetails(limit: BigDecimal, remains: BigDecimal, actual: BigDecimal, addedAt: String)

    fun showBarcode(barcode: String, bitmap: Bitmap?)

    fun showError()

    fun showLimits(limit: BigDecimal, secondaryMessageRes: Int, primaryMessageRes: Int)

    fun getWindow(): Window?

    fun hideProgress()
}
