/*
 * Room DAO for the qr_coupon table, with one-shot and observed reads, row deletes and a
 * replace-all write.
 */
package com.ixrara.clubcard.feature.benefit.voucher

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.ixrara.clubcard.feature.benefit.data.QrCouponLocal
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface QrCouponDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCoupons(coupons: List<QrCouponLocal>)

    /**
     * The delete and the insert share one transaction, so a failed insert rolls back the delete.
     */
    @Transaction
    fun replaceCoupons(coupons: List<QrCouponLocal>) {
        deleteAllCoupons()
        insertCoupons(coupons)
    }

    @Query("SELECT * FROM qr_coupon")
    fun getAllCoupons(): Single<List<QrCouponLocal>>

    /**
     * SQLite's datetime() gives NULL for values it cannot parse, and NULLs sort first in ascending
     * order.
     */
    @Query("SELECT * FROM qr_coupon ORDER BY datetime(expireAt) ASC")
    fun getCouponsSortedByExpiry(): Flowable<List<QrCouponLocal>>

    @Delete
    fun deleteCouponsRow(vouchers: List<QrCouponLocal>)

    @Query("DELETE FROM qr_coupon")
    fun deleteAllCoupons()

    @Transaction
    fun clearCoupons() {
        deleteAllCoupons()
    }
}
