/*
 * Room DAO for smart banners: getAll streams the table and re-emits on change, while replaceAll
 * runs deleteAll then insertAll in one transaction so observers never see the table emptied
 * midway.
 */
package com.ixrara.clubcard.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.banners.model.SmartBanner
import io.reactivex.Flowable

@Dao
interface SmartBannerDao {
    @Query("SELECT * FROM smartBanner")
    fun getAll(): Flowable<List<SmartBanner>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(smartBanners: List<SmartBanner>)

    @Query("DELETE FROM smartBanner")
    fun deleteAll()

    @Transaction
    fun replaceAll(smartBanners: List<SmartBanner>) {
        deleteAll()
        insertAll(smartBanners)
    }
}
