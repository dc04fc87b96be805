/*
 * Ties the remote API, the local discount table and the settings store together for the employee
 * discount. A lookup goes from the card list to the first card's barcode and then to that
 * barcode's discount. The result is stamped with the barcode, saved in settings and written to the
 * table off the calling thread. Connect and disconnect send requests built from settings values
 * and, on success, update or clear that same state. Each returned stream does its network work and
 * side effects only once it is subscribed.
 */
package com.ixrara.clubcard.feature.clubcard.employee.model

import com.ixrara.clubcard.api.services.ClubcardApi
import com.ixrara.clubcard.database.AppExecutors
import com.ixrara.clubcard.database.SettingsStore
import com.ixrara.clubcard.database.dao.EmployeeDiscountDao
import com.ixrara.clubcard.feature.clubcard.employee.data.EmployeeDiscount
import com.ixrara.clubcard.feature.clubcard.employee.data.EmployeeDiscountConnectionRequest
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class EmployeeDiscountRepository @Inject constructor(private val clubcardInterface: ClubcardApi,
                                                     private val employeeDiscountDao: EmployeeDiscountDao,
                                                     private val appExecutors: AppExecutors,
                                                     private val sharedPrefsServices: SettingsStore) {

    private fun getDiscountInfo(barcode: String): Single<EmployeeDiscount> {
        return clubcardInterface.getEmployeeDiscount(barcode)
                .doOnSuccess { employeeDiscount -> employeeDiscount.barcode = barcode }
    }

    /**
     * The barcode is saved to settings before the disk write is queued, so settings can name a
     * barcode whose row is not yet in the table.
     */
    private fun getDiscountInfo2(barcode: String): Single<EmployeeDiscount> {
        return getDiscountInfo(barcode)
                .map { discount ->
                    discount.barcode = barcode
                    sharedPrefsServices.setEmployeeDiscountNumber(discount.barcode)
                    discount
                }
                .doOnSuccess { employeeDiscount -> storeDiscount(employeeDiscount) }
    }

    /**
     * The insert is queued on the disk executor and not awaited, so the caller's stream may
     * succeed before the row exists.
     */
    private fun storeDiscount(employeeDiscount: EmployeeDiscount) {
        appExecutors.diskExecutor.execute { employeeDiscountDao.insert(employeeDiscount) }
    }

    fun connectBarcode(barcode: String, clubcard: String?): Single<String> {
        return clubcardInterface.postEmployeeDiscount(EmployeeDiscountConnectionRequest(clubcard, sharedPrefsServices.userName, barcode))
                .map { barcode }
                .doOnSuccess { barcode -> sharedPrefsServices.setEmployeeDiscountNumber(barcode) }
    }

    fun clearDiscounts() {
        appExecutors.diskExecutor.execute { employeeDiscountDao.deleteAll() }
    }

    fun disconnectDiscounts(): Completable {
        // The three settings values are read when this method is called, not when the Completable
        // is subscribed.
        return clubcardInterface.deleteEmployeeDiscount(EmployeeDiscountConnectionRequest(sharedPrefsServices.clubcardBarcodeNumber,
                sharedPrefsServices.userName,
                sharedPrefsServices.employeeDiscountNumber))
                .doOnComplete { clearDiscounts() }
    }

    fun getEmployeeDiscounts(): Flowable<List<EmployeeDiscount>> {
        return employeeDiscountDao.getAll()
    }

    /**
     * Given cards A and B, only A's barcode is used. An empty list clears the table and fails with
     * NoDiscountException, and a null barcode on the first card throws.
     */
    fun getEmployeeDiscount(): Single<EmployeeDiscount> {
        return clubcardInterface.getEdCards()
                .flatMap { discounts ->
                    if (discounts.isEmpty()) {
                        clearDiscounts()
                        Single.error<EmployeeDiscount>(NoDiscountException())
                    } else {
                        getDiscountInfo2(discounts.get(0).barcode!!)
                    }
                }
    }
}
