/*
 * Keeps a local database copy of the user's vouchers in step with the remote API and hands it out
 * as reactive streams. observeVouchers starts refreshVouchers, which fetches the vouchers for the
 * stored barcode number through RequestHandler and reports loading, success and error to
 * stateSubject. On success the list is filtered, stamped with a validity time in rowId and written
 * through the DAO on the disk executor. Readers see only vouchers that the DAO returns as valid at
 * the moment of their call. Writes and deletes run on diskExecutor, so they may finish after the
 * calling method returns.
 */
package com.ixrara.clubcard.feature.benefit.voucher

import android.text.TextUtils
import app.base.BenefitValidity
import com.ixrara.clubcard.api.services.ClubcardApi
import com.ixrara.clubcard.database.AppExecutors
import com.ixrara.clubcard.database.SettingsStore
import com.ixrara.clubcard.feature.benefit.BenefitType
import com.ixrara.clubcard.feature.benefit.carousel2.model.SmsMessage
import com.ixrara.clubcard.feature.benefit.carousel2.model.TransactionResponse
import com.ixrara.clubcard.feature.benefit.carousel2.model.VoucherSmsRequest
import com.ixrara.clubcard.feature.benefit.data.Voucher
import com.ixrara.clubcard.feature.benefit.data.VoucherResponse
import com.ixrara.clubcard.util.LoadingState
import com.ixrara.clubcard.util.LoadingState2
import com.ixrara.clubcard.util.RequestHandler
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.SingleTransformer
import io.reactivex.functions.Function
import io.reactivex.subjects.PublishSubject
import java.math.BigDecimal
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class VoucherRepository @Inject constructor(
    private val clubcardInterfaceRx2: ClubcardApi,
    private val sharedPrefsServices: SettingsStore,
    private val subManager: RequestHandler,
    private val voucherDao: VoucherDao,
    private val appExecutors: AppExecutors
) {
    /**
     * A PublishSubject keeps no last value, so a subscriber that attaches after a refresh has
     * started misses the LOADING state it already emitted.
     */
    private val stateSubject: PublishSubject<LoadingState> = PublishSubject.create()

    fun fetchVoucherStatus(number: String): Single<SmsMessage> = clubcardInterfaceRx2.checkMobile(number)

    /**
     * The delete is handed to diskExecutor, so it may not have happened yet when this returns.
     */
    fun clearVouchers() = appExecutors.diskExecutor.execute {
        voucherDao.deleteAllVouchers()
    }

    // Publishes loading, success and error states to stateSubject while the request runs.
    fun refreshVouchers() {
        // The success callback only caches the list. Screen state comes from the transformer,
        // where code carries the voucher count: a list of 3 vouchers emits OK with code 3.
        subManager.subscribe(
            fetchVouchers(),
            { vouchersList -> cacheVouchers(vouchersList) },
            transformer = SingleTransformer<List<Voucher>, List<Voucher>> { upstream ->
                upstream.doOnSubscribe { stateSubject.onNext(LoadingState(LoadingState2.LOADING)) }
                    .doOnSuccess { list -> stateSubject.onNext(LoadingState(LoadingState2.OK, code = list?.size)) }
                    .doOnError { error -> stateSubject.onNext(LoadingState(LoadingState2.ERROR, error = error)) }
            }
        )
    }

    fun getStateSubject() = stateSubject

    fun observeVouchers(): Flowable<List<Voucher>> {
        // Each call starts a new network refresh. The returned Flowable reads the database, so
        // fresh data arrives as a later emission once cacheVouchers has replaced the rows. The
        // cutoff time is taken once here, at call time.
        refreshVouchers()
        return voucherDao.observeValidVouchers(System.currentTimeMillis()).map(VoucherDateMapper)
    }

    /**
     * The !! in VouchersResponseMapper throws when the response has no list, and that exception
     * reaches the ERROR state.
     */
    private fun fetchVouchers(): Single<List<Voucher>> =
        clubcardInterfaceRx2.getVouchers(sharedPrefsServices.clubcardBarcodeNumber).map(VouchersResponseMapper)

    private fun cacheVouchers(vouchers: List<Voucher>) {
        appExecutors.diskExecutor.execute {
            // Vouchers with a null or empty code are dropped before storing, and each kept voucher
            // gets its rowId set from its expiration text.
            voucherDao.replaceVouchers(
                vouchers.asSequence().filter(VoucherCodePredicate).map(VoucherDateUpdater).toList()
            )
        }
    }

    fun redeemVoucher(number: String, voucherCode: String, voucherAmount: BigDecimal): Single<TransactionResponse> =
        clubcardInterfaceRx2.chargeMobile(VoucherSmsRequest(number, voucherCode, voucherAmount))

    fun removeVoucher(code: String) {
        appExecutors.diskExecutor.execute {
            voucherDao.deleteVoucher(code)
        }
    }

    /**
     * Reads only the database and starts no refresh; true when at least one voucher is valid at
     * call time.
     */
    fun hasVouchers(): Single<Boolean> =
        voucherDao.fetchValidVouchers(System.currentTimeMillis()).map(NotEmptyListMapper)

    private object VoucherDateMapper : Function<List<Voucher>, List<Voucher>> {
        override fun apply(vouchers: List<Voucher>): List<Voucher> {
            for (voucher in vouchers) {
                // rowId is overwritten in place with the valid-till time in milliseconds, so the
                // same objects passed in are returned changed.
                voucher.rowId = BenefitValidity.getValidTillDate(voucher.expirationDateText, BenefitType.VOUCHER).time
            }
            return vouchers
        }
    }

    private object VouchersResponseMapper : Function<VoucherResponse, List<Voucher>> {
        override fun apply(response: VoucherResponse): List<Voucher> = response.vouchersList!!
    }

    private object VoucherCodePredicate : (Voucher) -> Boolean {
        override fun invoke(voucher: Voucher) = !TextUtils.isEmpty(voucher.voucherCode)
    }

    private object VoucherDateUpdater : (Voucher) -> Voucher {
        override fun invoke(voucher: Voucher): Voucher {
            voucher.rowId = BenefitValidity.getValidTillDate(voucher.expirationDateText, BenefitType.VOUCHER).time
            return voucher
        }
    }

    private object NotEmptyListMapper : Function<List<Voucher>, Boolean> {
        override fun apply(vouchers: List<Voucher>) = vouchers.isNotEmpty()
    }
}
