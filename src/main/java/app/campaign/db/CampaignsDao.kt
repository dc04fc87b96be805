/*
 * Room access to the stored campaigns table: reads of the whole list as a Flowable that re-emits
 * on table changes, lookup by id, and bulk replacement.
 */
package app.campaign.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.ixrara.clubcard.feature.campaigns.data.CampaignLocal
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface CampaignsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCampaigns(campaigns: List<CampaignLocal>)

    /**
     * Delete and insert run in one transaction, so the rows are swapped together and a failed
     * insert leaves the old rows in place.
     */
    @Transaction
    fun replaceAll(campaigns: List<CampaignLocal>) {
        deleteAll()
        insertCampaigns(campaigns)
    }

    @Query("SELECT * FROM campaigns WHERE id = :campaignId")
    fun getCampaign(campaignId: Int): Single<List<CampaignLocal>>

    @Query("SELECT * FROM campaigns")
    fun getAllCampaigns(): Flowable<List<CampaignLocal>>

    @Query("DELETE FROM campaigns")
    fun deleteAll()
}
