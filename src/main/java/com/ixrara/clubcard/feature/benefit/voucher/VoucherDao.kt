/*
 * Room DAO for the voucher table, with replace-all and per-code writes and with reads of vouchers
 * that have not yet expired.
 */
package com.ixrara.clubcard.feature.benefit.voucher

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.ixrara.clubcard.feature.benefit.data.Voucher
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface VoucherDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertVouchers(vouchers: List<Voucher>)

    @Transaction
    fun replaceVouchers(vouchers: List<Voucher>) {
        deleteAllVouchers()
        insertVouchers(vouchers)
    }

    @Query("DELETE FROM voucher")
    fun deleteAllVouchers()

    @Query("DELETE FROM voucher WHERE voucherCode = :code")
    fun deleteVoucher(code: String)

    /**
     * currentTime is bound once per call, so the Flowable re-emits on table changes but keeps that
     * cutoff. A voucher whose expirationDate equals currentTime still counts as valid.
     */
    @Query("SELECT * FROM voucher WHERE expirationDate >= :currentTime")
    fun observeValidVouchers(currentTime: Long): Flowable<List<Voucher>>

    @Query("SELECT * FROM voucher WHERE expirationDate >= :currentTime")
    fun fetchValidVouchers(currentTime: Long): Single<List<Voucher>>
}
