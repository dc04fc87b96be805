/*
 * Contract the barcode presenter drives; window lets it restore brightness on detach.
 */
package app.clubcard.cardpager

import android.graphics.Bitmap
import android.view.Window
import app.base.ViewContract

interface BarcodeView2 : ViewContract {
    fun showBarcode(barcode: String, bitmap: Bitmap?)

    val window: Window?
}
