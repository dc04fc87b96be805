/*
 * Room access to the qr_campaign table, with bulk upsert, full reads, a per-row registration flag
 * update and a full replace.
 */
package com.ixrara.clubcard.feature.benefit.voucher

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import com.ixrara.clubcard.feature.benefit.data.QrCampaignLocal

import io.reactivex.Single

@Dao
interface QrCampaignDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCampaigns(campaigns: List<QrCampaignLocal>)

    /**
     * If no row has this id, nothing changes.
     */
    @Query("UPDATE qr_campaign SET isUserRegistered = :isUserRegistered WHERE id = :id")
    fun updateRegistration(isUserRegistered: Boolean, id: Int)

    @Query("SELECT * FROM qr_campaign")
    fun getAllCampaigns(): Single<List<QrCampaignLocal>>

    @Query("DELETE FROM qr_campaign")
    fun deleteAllCampaigns()

    /**
     * Both steps run in one transaction. Readers never see the emptied table, and if the insert
     * throws, the delete is rolled back.
     */
    @Transaction
    fun replaceCampaigns(campaigns: List<QrCampaignLocal>) {
        deleteAllCampaigns()
        insertCampaigns(campaigns)
    }
}
