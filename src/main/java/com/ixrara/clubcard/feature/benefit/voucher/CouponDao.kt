/*
 * Room access to the coupon table. Reads and expiry deletes compare expirationDate with a
 * timestamp the caller passes in, and removal can also target every row or every row whose itemId
 * is outside a given set.
 */
package com.ixrara.clubcard.feature.benefit.voucher

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.ixrara.clubcard.feature.benefit.data.Coupon

import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface CouponDao {
    /**
     * With REPLACE, a row whose key already exists is overwritten rather than failing the whole
     * batch.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCoupons(coupons: List<Coupon>)

    /**
     * The query re-runs when the table changes, but always with the currentTime bound at call
     * time, so rows that expire later stay in the stream.
     */
    @Query("SELECT * FROM coupon WHERE expirationDate >= :currentTime ORDER BY expirationDate ASC")
    fun observeValidCoupons(currentTime: Long): Flowable<List<Coupon>>

    @Query("SELECT * FROM coupon WHERE expirationDate >= :currentTime")
    fun getValidCoupons(currentTime: Long): Single<List<Coupon>>

    @Query("SELECT * FROM coupon")
    fun getAllCoupons(): Single<List<Coupon>>

    @Query("DELETE FROM coupon WHERE expirationDate < :currentTime")
    fun deleteExpiredCoupons(currentTime: Long)

    @Query("DELETE FROM coupon")
    fun deleteAllCoupons()

    /**
     * Room expands ids into the IN list; an empty list makes NOT IN () true for every row, which
     * clears the table.
     */
    @Query("DELETE FROM coupon WHERE itemId NOT IN (:ids)")
    fun deleteCouponsNotIn(ids: List<String>)
}
