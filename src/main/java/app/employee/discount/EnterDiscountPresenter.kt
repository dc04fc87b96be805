/*
 * Submits an employee discount barcode with a clubcard number through the repository and turns the
 * outcome into view calls. Each save request runs through RequestHandler with a transformer that
 * shows progress on subscribe and hides it on success or error. Success shows a toast, dismisses
 * the dialog and fires the listener; errors are mapped to messages or to the clubcard prompt.
 * Input validation combines the view's streams to toggle the save button. detachView disposes
 * every tracked subscription.
 */
package app.employee.discount

import app.base.BasePresenter
import d.i.a.h.validation.CombinedValidator
import com.ixrara.clubcard.api.RetrofitException
import com.ixrara.clubcard.database.SettingsStore
import com.ixrara.clubcard.feature.clubcard.employee.model.EmployeeDiscountRepository
import com.ixrara.clubcard.util.RequestHandler
import io.reactivex.SingleTransformer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import javax.inject.Inject
import sk.tesco.clubcard.R

class EnterDiscountPresenter @Inject constructor(
        private val employeeDiscountManager: EmployeeDiscountRepository,
        private val subManager: RequestHandler,
        private val sharedPrefsServices: SettingsStore,
        private val rxForms: CombinedValidator
) : BasePresenter<ClubcardEmployeeDiscountView>() {

    override fun detachView() {
        super.detachView()
        subManager.disposeAll()
        rxForms.dispose()
    }

    fun submitDiscount(barcode: String, clubcardNumber: String?) {

        // For example, null or "" falls back to the stored clubcardBarcodeNumber, while any
        // non-empty text is sent unchanged.
        val finalClubcardNumber = if (clubcardNumber.isNullOrEmpty()) {
            sharedPrefsServices.clubcardBarcodeNumber
        } else {
            clubcardNumber
        }

        subManager.execute(employeeDiscountManager.connectBarcode(barcode, finalClubcardNumber),
                createSuccessHandler(), createErrorHandler(), createSaveTransformer())

    }

    /**
     * Restricts the discount scan to the EAN_13 format.
     */
    fun getBarcodeFormats(): List<String> {
        val formats = ArrayList<String>()
        formats.add("EAN_13")
        return formats
    }

    /**
     * The message check runs first, so that exact message means a mismatch whatever the status
     * code. Otherwise 409 raises the clubcard prompt, 408 reports a connection problem and 422 a
     * mismatch. Any other code, a missing response or a non-Retrofit error shows the generic
     * loading error.
     */
    private fun createErrorHandler() = Consumer<Throwable> { error ->
        if (error is RetrofitException) {

            if ("The given data was invalid." == error.message) {
                view?.showMessage(R.string.error_does_not_match)
                return@Consumer
            }

            val code = error.response?.code()

            if (code == 409) {
                view?.hideDiscountLimit()
            } else if (code == 408) {
                view?.showMessage(R.string.error_discount_internet_connection)
            } else if (code == 422) {
                view?.showMessage(R.string.error_does_not_match)
            } else {
                view?.showMessage(R.string.text_error_loading_data)
            }
        } else {
            view?.showMessage(R.string.text_error_loading_data)
        }
    }

    /**
     * The order is toast, then dismiss, then the dialog's listener.
     */
    private fun createSuccessHandler() = Consumer<String> {
        view?.showMessage(R.string.dialog_discount_successfuly_added)
        view?.showEmployeeDiscount()
        view?.showDiscountLimitError()
    }

    private fun createSaveTransformer() =
            SingleTransformer<String, String> { upstream ->
                upstream
                        .doOnSubscribe { view?.dismissWindow() }
                        .doOnEvent { _, _ -> view?.hideProgress() }
            }

    /**
     * Kept so a later subscribeValidations call can dispose the earlier subscription.
     */
    private var validationDisposable: Disposable? = null

    fun subscribeValidations() {

        // Does nothing without a view. Save is enabled only while all inputs are valid, and each
        // call replaces the previous subscription.
        view?.let { v ->
            validationDisposable?.dispose()
            rxForms.dispose()
            val disposable = rxForms.combine(v.getSwitchStates())
                    .subscribe(Consumer { valid ->
                        view?.setBrightnessEnabled(valid)
                    })

            validationDisposable = disposable
            // Also registered with subManager, so detachView disposes it through disposeAll.
            subManager.add(disposable)
        }
    }
}
