/*
 * Room access to the calendarCampaign and calendarCoupon tables. Reads return a one-shot Single,
 * and observeCoupons emits a Flowable sorted by position. Each replace or clear method runs its
 * deletes and inserts inside one transaction, so they commit together.
 */
package app.calendar.local

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.ixrara.clubcard.feature.calendar.data.CalendarCampaignLocal
import com.ixrara.clubcard.feature.calendar.data.CalendarCouponLocal
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface CalendarDao {
    @Query("SELECT * FROM calendarCampaign")
    fun getCampaigns(): Single<List<CalendarCampaignLocal>>

    @Query("SELECT * FROM calendarCoupon")
    fun getCoupons(): Single<List<CalendarCouponLocal>>

    @Query("SELECT * FROM calendarCoupon WHERE smartBarcode = :ean")
    fun getCouponsByBarcode(ean: String): Single<List<CalendarCouponLocal>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCampaign(campaign: CalendarCampaignLocal)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCoupons(coupons: List<CalendarCouponLocal>)

    /**
     * Every campaign is deleted before the insert, so afterwards the table holds only this one
     * row.
     */
    @Transaction
    fun replaceCampaign(campaign: CalendarCampaignLocal) {
        deleteAllCampaigns()
        insertCampaign(campaign)
    }

    @Transaction
    fun replaceCoupons(coupons: List<CalendarCouponLocal>) {
        deleteAllCoupons()
        insertCoupons(coupons)
    }

    /**
     * Room makes this Single fail rather than emit when no row has the id.
     */
    @Query("SELECT * FROM calendarCampaign WHERE id = :campaignId")
    fun getCampaignById(campaignId: Int): Single<CalendarCampaignLocal>

    @Query("SELECT * FROM calendarCoupon ORDER BY position ASC")
    fun observeCoupons(): Flowable<List<CalendarCouponLocal>>

    @Query("DELETE FROM calendarCampaign")
    fun deleteAllCampaigns()

    @Query("DELETE FROM calendarCoupon")
    fun deleteAllCoupons()

    @Transaction
    fun clearAll() {
        deleteAllCoupons()
        deleteAllCampaigns()
    }

    /**
     * Rows are matched by primary key, and entries absent from the table are skipped.
     */
    @Delete
    fun deleteCoupons(coupon: List<CalendarCouponLocal>)
}
