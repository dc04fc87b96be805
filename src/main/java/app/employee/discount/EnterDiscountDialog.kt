/*
 * Shows a dialog where the user types or scans a discount barcode and, when asked, an 18-character
 * clubcard number, then passes them to the presenter. The presenter drives the dialog through the
 * view callbacks. These callbacks swap the save button for a progress bar, show toasts, raise the
 * clubcard prompt, dismiss the dialog or fire the listener. getSwitchStates supplies the
 * validation streams the presenter combines to enable saving. When the verification flag is set,
 * onResume shows the prompt once. Accepting it reveals the clubcard field and resubscribes
 * validation so that field is checked too.
 */
package app.employee.discount

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.base.normalizeCode
import app.ui.BasePresenterDialogFragment
import app.ui.binding.EnterDiscountDialogBinding
import app.util.runIfAllNonNull
import com.google.zxing.integration.android.IntentIntegrator
import com.ixrara.clubcard.activity.scan.ScanBarcodeActivity
import com.ixrara.clubcard.util.TextInputValidator
import io.reactivex.Observable
import sk.tesco.clubcard.R

class EnterDiscountDialog : BasePresenterDialogFragment<EnterDiscountPresenter, ClubcardEmployeeDiscountView>(),
        ClubcardEmployeeDiscountView {

    private lateinit var binding: EnterDiscountDialogBinding
    private var listener: (() -> Unit)? = null
    /**
     * Set before the prompt is raised in onResume, so later resumes of this same instance do not
     * show it again.
     */
    private var clubcardPromptShown = false

    companion object Factory {

        private const val ARG_REQ_CLUBCARD_VERIFICATION = "arg_req_clubcard_verification"
        /**
         * The two request codes tell onActivityResult which input field receives the scanned text.
         */
        private const val SCAN_REQ_EMPLOYEE_DISCOUNT = 150
        private const val SCAN_REQ_CLUBCARD_NUMBER = 151

        /**
         * Only the verification flag goes into the arguments bundle; the listener is kept in a
         * plain field.
         */
        fun create(listener: () -> Unit, requestClubcardVerification: Boolean): EnterDiscountDialog {
            val dialog = EnterDiscountDialog()
            dialog.setListener(listener)

            val args = Bundle().apply {
                putBoolean(ARG_REQ_CLUBCARD_VERIFICATION, requestClubcardVerification)
            }
            dialog.arguments = args

            return dialog
        }
    }

    override fun initViews() {
        dialogComponent.inject(this)
    }

    /**
     * Save is disabled first because the newly shown clubcard field starts out unvalidated.
     */
    private fun showClubcardInput() {
        setBrightnessEnabled(false)

        binding.textDiscountTitle.text = getString(R.string.dialog_discount_clubcard_title)

        binding.buttonScanClubcard.isVisible = true
        binding.textInputClubcard.isVisible = true

        // Must run after the field becomes visible, because getSwitchStates includes the clubcard
        // check only while the scan button is visible.
        presenter.subscribeValidations()
    }

    private fun bindListeners() {
        binding.buttonDiscountCancel.setOnClickListener {
            dialog?.dismiss()
        }
        binding.buttonScanDiscount.setOnClickListener { ScanBarcodeActivity.startScanWithFormats(this, presenter.getBarcodeFormats(), SCAN_REQ_EMPLOYEE_DISCOUNT) }
        binding.buttonScanClubcard.setOnClickListener {
            ScanBarcodeActivity.startScanForResult(this, SCAN_REQ_CLUBCARD_NUMBER)
        }
        binding.buttonDiscountSave.setOnClickListener {
            // An empty clubcard text is still submitted; the presenter then falls back to the
            // stored clubcard number.
            runIfAllNonNull(binding.textInputDiscount.editText, binding.textInputClubcard.editText) { discount, clubcardNumber ->
                presenter.submitDiscount(discount.text.toString(), clubcardNumber.text.toString())
            }
        }
    }

    override fun showEmployeeDiscount() {
        dismiss()
    }

    /**
     * Runs when the save request succeeds or fails, restoring the save button.
     */
    override fun hideProgress() {
        binding.buttonDiscountSave.isVisible = true
        binding.progressSave.isVisible = false
    }

    override fun dismissWindow() {
        // isInvisible keeps the button's space in the layout, so the progress bar replaces it
        // without shifting the dialog.
        binding.buttonDiscountSave.isInvisible = true
        binding.progressSave.isVisible = true
    }

    override fun setBrightnessEnabled(enabled: Boolean) {
        binding.buttonDiscountSave.isEnabled = enabled
    }

    override fun getSwitchStates(): List<Observable<Boolean>> {
        val discountObservable = TextInputValidator.validateInput(binding.textInputDiscount, TextInputValidator.minLengthFilter(1),
                getString(R.string.dialog_discount_input_error))

        val inputs = mutableListOf(discountObservable)

        // The scan button's visibility marks whether the clubcard field is shown. For example,
        // before the prompt is accepted only the discount field must be non-empty.
        if (binding.buttonScanClubcard.isVisible) {
            val clubcardObservable = TextInputValidator.validateInput(binding.textInputClubcard, TextInputValidator.exactLengthFilter(18),
                    getString(R.string.clubcard_verification_error))
            inputs += clubcardObservable
        }

        return inputs
    }

    override fun showMessage(message: Int) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    /**
     * The presenter calls this last on a successful save, after the dialog is dismissed.
     */
    override fun showDiscountLimitError() {
        listener?.invoke()
    }

    /**
     * Opens a non-cancelable prompt: OK reveals the clubcard input and Cancel closes the dialog.
     * It runs from onResume when the flag is set and from the presenter on an HTTP 409 response.
     */
    override fun hideDiscountLimit() {
        context?.let {
            AlertDialog.Builder(it)
                    .setCancelable(false)
                    .setMessage(R.string.dialog_discount_incorrect_clubcard_message)
                    .setPositiveButton(R.string.text_OK) { _, _ -> showClubcardInput() }
                    .setNegativeButton(R.string.text_cancel) { _, _ -> dismiss() }.show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled scan or a result with no contents yields null here, so nothing is changed.
        IntentIntegrator.parseActivityResult(resultCode, data)?.contents?.let {
            when (requestCode) {
                SCAN_REQ_EMPLOYEE_DISCOUNT -> binding.textInputDiscount.editText?.setText(it)
                SCAN_REQ_CLUBCARD_NUMBER ->
                    binding.textInputClubcard.editText?.setText(normalizeCode(it))
                else -> IllegalStateException("Unknown request code for scan result")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = EnterDiscountDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // The layout is applied on every resume, making the dialog window full width with height
        // fitted to its content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // Checked on resume, so the prompt appears once per dialog instance while the flag is set.
        arguments?.let {
            if (!clubcardPromptShown && it.getBoolean(ARG_REQ_CLUBCARD_VERIFICATION)) {
                clubcardPromptShown = true
                hideDiscountLimit()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subscribes with only the inputs visible at this point; showClubcardInput subscribes
        // again once the clubcard field appears.
        presenter.subscribeValidations()
        bindListeners()
    }

    fun setListener(listener: () -> Unit) {
        this.listener = listener
    }
}
