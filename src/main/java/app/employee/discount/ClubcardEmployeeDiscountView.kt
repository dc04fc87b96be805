/*
 * Declares the callbacks a presenter drives on an employee-discount screen: switch states,
 * messages, brightness, limit errors, progress and closing.
 */
package app.employee.discount

import androidx.annotation.StringRes
import app.base.ViewContract
import io.reactivex.Observable

interface ClubcardEmployeeDiscountView : ViewContract {
    fun getSwitchStates(): List<Observable<Boolean>>

    fun showMessage(@StringRes messageRes: Int)
    fun setBrightnessEnabled(enabled: Boolean)
    fun showEmployeeDiscount()
    fun showDiscountLimitError()
    fun hideDiscountLimit()
    fun hideProgress()
    fun dismissWindow()
}
