/*
 * Keeps banners in a Room table: getValid streams unexpired rows, replaceAll swaps the whole table
 * in one transaction, and deleteExpired prunes rows older than a timestamp, returning how many it
 * removed.
 */
package com.ixrara.clubcard.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.banners.model.Banner
import io.reactivex.Flowable

@Dao
interface BannerDao {
    /**
     * The bound is inclusive, so a banner whose validTo equals timestamp still counts as valid.
     */
    @Query("SELECT * FROM banners WHERE validTo >= :timestamp")
    fun getValid(timestamp: Long): Flowable<List<Banner>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(banners: List<Banner>)

    @Query("DELETE FROM banners")
    fun deleteAll()

    @Transaction
    fun replaceAll(banners: List<Banner>) {
        deleteAll()
        insert(banners)
    }

    @Query("DELETE FROM banners WHERE validTo < :timestamp")
    fun deleteExpired(timestamp: Long): Int
}
