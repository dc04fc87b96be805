/*
 * Shows one barcode page: the fragment reads its card type from its arguments, measures the screen
 * and asks BarcodePresenter to render a Code 128 image, which comes back through showBarcode.
 * Tapping the image toggles a brightness lock through the presenter, and long-pressing the number
 * copies the presenter's barcodeNumber to the clipboard. The binding has to be inflated before any
 * showBarcode call, and that holds because loading only starts in onViewCreated.
 */
package app.clubcard.cardpager

import android.graphics.Bitmap
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import app.base.MvpFragment
import app.ui.binding.BarcodeBinding
import app.util.copyToClipboard
import app.util.dpToPx
import sk.tesco.clubcard.R

class BarcodeFragment : MvpFragment<BarcodePresenter, BarcodeView2>(), BarcodeView2 {

    private lateinit var binding: BarcodeBinding

    /**
     * Does nothing, not even the snackbar, when the fragment has no context.
     */
    private fun copyToClipboard(barcode: String) {
        context?.let { c ->
            c.copyToClipboard(barcode)
            baseActivity?.showSnackBar(c.getString(R.string.text_clubcard_copied_to_clipboard), duration = -1)
        }
    }

    /**
     * The bitmap spans the full display width in pixels with a fixed 70dp height; with no activity
     * attached, nothing is requested.
     */
    private fun updateBarcodeSize(type: Int) {
        activity?.let { a ->
            val displayMetrics = DisplayMetrics()
            a.windowManager.defaultDisplay.getMetrics(displayMetrics)

            val width = displayMetrics.widthPixels
            val height = 70.dpToPx()
            presenter.loadBarcode(type, width, height)
        }
    }

    override fun showBarcode(barcode: String, bitmap: Bitmap?) {
        // A null bitmap, as sent when encoding fails, keeps whatever image was already shown and
        // only updates the number.
        bitmap?.let { binding.imageBarcode.setImageBitmap(bitmap) }
        binding.textNumber.apply { text = barcode }
    }

    override fun setUpViews() {
        fragmentComponent.inject(this)
    }

    override val window: Window?
        get() = baseActivity?.window

    override fun getTitleResId(): Int? {
        return null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BarcodeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            imageBarcode.setOnClickListener { _ ->
                activity?.window?.let { presenter.toggleBrightness(it) }
            }

            textNumber.setOnLongClickListener { v ->
                v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                copyToClipboard(presenter.barcodeNumber)
                // Returning true marks the long press as consumed.
                true
            }
        }

        // Missing arguments or a missing key fall back to 0, the clubcard type.
        val type = arguments?.getInt("arg_type") ?: 0
        updateBarcodeSize(type)
    }

    companion object {

        fun newInstance(type: Int) = BarcodeFragment().apply {
            arguments = Bundle().apply {
                putInt("arg_type", type)
            }
        }
    }
}
