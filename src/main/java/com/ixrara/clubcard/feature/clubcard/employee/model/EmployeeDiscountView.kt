package com.ixrara.clubcard.feature.clubcard.employee.model

import android.graphics.Bitmap
import android.view.Window
import app.base.ViewContract
import java.math.BigDecimal

/**
 * Discount amounts are BigDecimal, but the customer figures passed to showLimits are plain Int.
 */
interface EmployeeDiscountView : ViewContract {
    fun showDiscountDetails(remains: BigDecimal, limit: BigDecimal, limitPerCustomer: BigDecimal?, addedAt: String?)

    fun showBarcode(barcode: String, bitmap: Bitmap?)

    fun showError()

    fun showLimits(buyLimit: BigDecimal?, customerRemains: Int, customerLimit: Int)

    val window: Window?

    fun hideProgress()
}
