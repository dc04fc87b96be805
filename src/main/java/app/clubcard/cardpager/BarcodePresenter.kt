/*
 * Turns a card type into a stored card number and an asynchronous Code 128 bitmap for
 * BarcodeView2, and owns the screen brightness lock for that view. Subscriptions go through
 * RequestHandler so that detachView can dispose of them together.
 */
package app.clubcard.cardpager

import android.graphics.Color
import android.view.Window
import app.base.BasePresenter
import com.ixrara.clubcard.database.SettingsStore
import com.ixrara.clubcard.util.AppUtils
import com.ixrara.clubcard.util.BarcodeGenerator
import com.ixrara.clubcard.util.RequestHandler
import javax.inject.Inject

class BarcodePresenter @Inject constructor(
    private val subManager: RequestHandler,
    private val barcodeHandler: BarcodeGenerator,
    private val sharedPrefsServices: SettingsStore
) : BasePresenter<BarcodeView2>() {

    /**
     * Mirrors the lock state last returned by AppUtils.toggleBrightnessLock; detachView reads it
     * to decide whether to undo the lock.
     */
    private var brightnessOn = false

    val barcodeNumber get() = sharedPrefsServices.clubcardBarcodeNumber

    fun loadBarcode(type: Int, barcodeWith: Int, barcodeHeight: Int) {
        // 0: clubcard, 1: employee discount card
        val barcode = when (type) {
            0 -> sharedPrefsServices.clubcardBarcodeNumber
            1 -> sharedPrefsServices.employeeDiscountNumber
            else -> null
        }

        generateBarcode(type, barcode, barcodeWith, barcodeHeight)
    }

    /**
     * A null number, which comes from an unknown type, skips encoding entirely; an encoding error
     * still shows the number, with no image.
     */
    private fun generateBarcode(type: Int, barcode: String?, width: Int, height: Int) {
        barcode?.let {
            subManager.subscribe(
                barcodeHandler.encodeCode128Async(it, width, height, Color.BLACK),
                { bitmap -> view?.showBarcode(it, bitmap) },
                { _ -> view?.showBarcode(it, null) }
            )
        }
    }

    fun toggleBrightness(window: Window) {
        brightnessOn = AppUtils.toggleBrightnessLock(window, sharedPrefsServices, brightnessOn)
    }

    override fun detachView() {
        // Passes true as the current lock state to undo a lock taken by toggleBrightness; it reads
        // view.window, so it has to run before super.detachView.
        if (brightnessOn) view?.let { brightnessOn = AppUtils.toggleBrightnessLock(it.window,
            sharedPrefsServices, true) }
        subManager.disposeAll()
        super.detachView()
    }

}
