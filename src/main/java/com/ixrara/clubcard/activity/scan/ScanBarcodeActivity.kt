/*
 * Barcode scanning screen that the ZXing IntentIntegrator uses as its capture activity, with
 * results going to the fragment that started the scan. The launchers lock the orientation, turn
 * off the beep, and ask for either CODE_128 alone or formats given by the caller. onCreate binds
 * the layout, creates a CaptureManager over the scanner view and starts decoding. Each later
 * lifecycle callback forwards to that manager, so the callbacks rely on onCreate having run. The
 * flash button applies ScanViewModel's torch flag and stores its inverse, so the flag alternates
 * with each tap.
 */
package com.ixrara.clubcard.activity.scan

import android.content.pm.PackageManager.FEATURE_CAMERA_FLASH
import android.os.Bundle
import androidx.annotation.StringRes
import app.base.MvpActivity
import app.base.ToolbarFragment
import app.base.ViewContract
import app.ui.BaseDialogFragment
import app.ui.binding.ScanBarcodeBinding
import app.ui.binding.ScanBinding
import app.util.logScreenView
import app.util.visible
import com.google.zxing.integration.android.IntentIntegrator
import com.journeyapps.barcodescanner.CaptureManager
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import sk.tesco.clubcard.R

class ScanBarcodeActivity : MvpActivity<ScanViewModel, ViewContract>(),
    DecoratedBarcodeView.TorchListener, ViewContract {

    companion object Launcher {

        /**
         * No request code is set, so IntentIntegrator's default request code applies.
         */
        fun startScan(fragment: ToolbarFragment) {
            IntentIntegrator.forSupportFragment(fragment)
                .setDesiredBarcodeFormats(defaultFormats())
                .setOrientationLocked(true)
                .setBeepEnabled(false)
                .setCaptureActivity(ScanBarcodeActivity::class.java)
                .initiateScan()
        }

        fun startScanForResult(fragment: BaseDialogFragment, requestCode: Int) {
            IntentIntegrator.forSupportFragment(fragment)
                .setDesiredBarcodeFormats(defaultFormats())
                .setOrientationLocked(true)
                .setBeepEnabled(false)
                .setCaptureActivity(ScanBarcodeActivity::class.java)
                .setRequestCode(requestCode)
                .initiateScan()
        }

        /**
         * A null list adds no format restriction to the scan intent.
         */
        fun startScanWithFormats(fragment: BaseDialogFragment, formats: List<String>?, requestCode: Int) {
            IntentIntegrator.forSupportFragment(fragment)
                .setDesiredBarcodeFormats(formats)
                .setOrientationLocked(true)
                .setBeepEnabled(false)
                .setCaptureActivity(ScanBarcodeActivity::class.java)
                .setRequestCode(requestCode)
                .initiateScan()
        }

        /**
         * Builds a new mutable list on each call.
         */
        private fun defaultFormats() = mutableListOf<String>().apply {
            add("CODE_128")
        }
    }

    private lateinit var binding: ScanBarcodeBinding
    private var captureManager: CaptureManager? = null
    /**
     * Lazy so that the bind runs only after onCreate has assigned binding; the overlay views are
     * looked up inside the same root.
     */
    private val barcodeScannerBinding: ScanBinding by lazy { ScanBinding.bind(binding.root) }

    override fun setUpViews() {
        // Throws if activityComponent is null at this point.
        activityComponent!!.inject(this)
    }

    override fun onBackPressed() {
        // Passing null means no toast is shown before finishing.
        finishWithError(null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ScanBarcodeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        logScreenView(this, R.string.analytics_screen_barcode_scanner)

        // The flag starts false, so the first tap calls setTorch(false) and sets the flag to true,
        // and the second tap calls setTorch(true). Later taps keep alternating.
        barcodeScannerBinding.flashButton.setOnClickListener { setTorch(presenter.isTorchOn) }
        barcodeScannerBinding.closeButton.setOnClickListener {
            finish()
        }
        // Both listener callbacks are empty, so torch changes only take effect through setTorch.
        binding.scanner.setTorchListener(this)

        // The button is shown only when the device reports a camera flash; otherwise it keeps its
        // layout default.
        if (hasFlash()) {
            barcodeScannerBinding.flashButton.visible()
        }

        captureManager = CaptureManager(this, binding.scanner)
        // Reads the scan settings that IntentIntegrator placed in the Intent, plus any saved
        // state, before decoding starts.
        captureManager!!.initializeFromIntent(intent, savedInstanceState)
        captureManager!!.decode()
    }

    override fun onDestroy() {
        super.onDestroy()
        captureManager!!.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        captureManager!!.onPause()
    }

    override fun onResume() {
        super.onResume()
        captureManager!!.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        captureManager!!.onSaveInstanceState(outState)
    }

    override fun onTorchOn() {}
    override fun onTorchOff() {}

    private fun finishWithError(@StringRes errorCode: Int?) {
        // A non-null string resource id shows a toast before the activity finishes.
        errorCode?.let { showToastRes(it) }
        finish()
    }

    private fun hasFlash() = applicationContext.packageManager.hasSystemFeature(FEATURE_CAMERA_FLASH)

    private fun setTorch(isOn: Boolean) {
        // The scanner gets the requested state, while the presenter stores the opposite state for
        // the next tap.
        if (isOn) binding.scanner.setTorchOn() else binding.scanner.setTorchOff()
        presenter.setTorch(isOn)
    }
}
