/*
 * Keeps the local coupon cache in step with the server. refreshStoredCoupons reads every stored
 * coupon and sends the ids of those with an image to postCoupons. The response's images are
 * resolved against its base URL, progress is pushed to stateSubject, and saveCoupons rewrites the
 * table on the disk executor. Reading coupons starts this refresh and at once returns the database
 * stream, so callers get cached rows first and then the rewritten ones.
 */
package com.ixrara.clubcard.feature.benefit.voucher

import android.text.TextUtils

import com.ixrara.clubcard.api.services.ClubcardApi
import com.ixrara.clubcard.database.AppExecutors
import com.ixrara.clubcard.feature.benefit.BenefitType
import com.ixrara.clubcard.feature.benefit.data.Coupon
import com.ixrara.clubcard.feature.benefit.data.CouponResponse
import com.ixrara.clubcard.util.LoadingState
import com.ixrara.clubcard.util.LoadingState2
import com.ixrara.clubcard.util.RequestHandler

import app.base.BenefitValidity

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.subjects.PublishSubject

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CouponRepository @Inject constructor(
    private val clubcardInterface: ClubcardApi,
    private val subManager: RequestHandler,
    private val couponsDao: CouponDao,
    private val appExecutors: AppExecutors
) {

    /**
     * A PublishSubject replays nothing, so only subscribers present during a request see its
     * LOADING, OK or ERROR state; OK carries the list size, which is null when the response has no
     * list.
     */
    val stateSubject = PublishSubject.create<LoadingState>()

    private fun requestCouponsByIds(ids: List<String>) {
        subManager.subscribe(
            Single.just(ids)
                .flatMap { clubcardInterface.postCoupons(it) }
                .map(CouponListMapper)
                .doOnSubscribe { stateSubject.onNext(LoadingState(LoadingState2.LOADING)) }
                .doOnSuccess { stateSubject.onNext(LoadingState(LoadingState2.OK, code = it?.size)) }
                .doOnError { stateSubject.onNext(LoadingState(LoadingState2.ERROR, error = it)) },
            Consumer { saveCoupons(it) }
        )
    }

    private fun refreshStoredCoupons() {
        subManager.subscribe(
            couponsDao.getAllCoupons()
                .flattenAsFlowable(CouponIterableMapper)
                .filter(CouponHasValuePredicate)
                .map(CouponIdMapper)
                .toList(),
            Consumer { requestCouponsByIds(it.toList()) },
            Consumer { requestCouponsByIds(mutableListOf()) }
        )
    }

    /**
     * A null list is ignored and returns null. Otherwise the steps run in a fixed order on one
     * executor task: purge expired rows, drop ids absent from the response, then insert.
     */
    private fun saveCoupons(coupons: List<Coupon>?) = coupons?.let {
        appExecutors.diskExecutor.execute {
            couponsDao.deleteExpiredCoupons(System.currentTimeMillis())

            // Remove stored coupons that are no longer in the received list
            val currentCouponIds = coupons.map { it.itemId }
            // When the response list is empty, this removes every stored coupon.
            couponsDao.deleteCouponsNotIn(currentCouponIds)

            // Coupons with a null or empty couponCode are not inserted.
            val couponsWithCode = coupons.filter { !TextUtils.isEmpty(it.couponCode) }
            couponsWithCode.forEach {
                // databaseId is set to the millisecond value of the valid-till date that
                // BenefitValidity computes for COUPON.
                it.databaseId = BenefitValidity.getValidTillDate(it.validTill, BenefitType.COUPON)
                    .time
            }
            couponsDao.insertCoupons(couponsWithCode.toList())
        }
    }

    fun clearCoupons() {
        appExecutors.diskExecutor.execute {
            couponsDao.deleteAllCoupons()
        }
    }

    fun refreshCoupons() {
        refreshStoredCoupons()
    }

    /**
     * Each access triggers a network refresh and captures the current time once for the validity
     * filter.
     */
    val coupons: Flowable<List<Coupon>>
        get() {
            // Request coupons to refresh the cache
            refreshCoupons()
            // Return the valid coupons that are already in the DB
            return couponsDao.observeValidCoupons(System.currentTimeMillis())
                .map(CouponDateMapper)
        }

    fun hasCoupons(): Single<Boolean> {
        return couponsDao.getValidCoupons(System.currentTimeMillis()).map(NonEmptyCouponListMapper)
    }

    private object CouponListMapper : Function<CouponResponse, List<Coupon>?> {
        override fun apply(response: CouponResponse): List<Coupon>? {
            response.couponsList?.forEach {
                it.resolveImage(response.baseUrl)
            }
            return response.couponsList
        }
    }

    /**
     * Each emitted coupon is mutated in place, so databaseId matches the value saveCoupons writes.
     */
    private object CouponDateMapper : Function<List<Coupon>, List<Coupon>> {
        override fun apply(coupons: List<Coupon>): List<Coupon> {
            for (coupon in coupons) {
                coupon.databaseId = BenefitValidity.getValidTillDate(
                    coupon.validTill,
                    BenefitType.COUPON
                ).time
            }
            return coupons
        }
    }

    private object CouponIterableMapper : Function<List<Coupon>, Iterable<Coupon>> {
        override fun apply(coupons: List<Coupon>): Iterable<Coupon> = coupons
    }

    private object CouponHasValuePredicate : Predicate<Coupon> {
        /**
         * Only coupons with a non-null image are sent back to the server on refresh.
         */
        override fun test(coupon: Coupon) = coupon.image != null
    }

    private object CouponIdMapper : Function<Coupon, String> {
        override fun apply(coupon: Coupon) = coupon.id
    }

    private object NonEmptyCouponListMapper : Function<List<Coupon>, Boolean> {
        /**
         * True when at least one stored coupon has an expirationDate at or after the time
         * hasCoupons was called.
         */
        override fun apply(it: List<Coupon>): Boolean = !it.isEmpty()
    }
}
