/*
 * Room DAO for campaign data: products and coupons filtered by campaign id, a single info row, and
 * steps, all read back as RxJava Singles. Coupons and steps are swapped wholesale through
 * transactional replace methods, while products are only inserted or cleared across every campaign
 * at once.
 */
package app.dratetec.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.ixrara.clubcard.feature.dratetec.data.local.DratetecStep
import com.ixrara.clubcard.feature.dratetec.data.local.TeltafenInfo
import com.ixrara.clubcard.feature.dratetec.data.remote.DratetecCouponEntity
import com.ixrara.clubcard.feature.dratetec.data.remote.DratetecProductEntity
import io.reactivex.Single
import java.math.BigDecimal

@Dao
interface DratetecDao {

    /**
     * REPLACE overwrites a stored row whose key conflicts with an incoming one instead of failing
     * the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertProducts(products: List<DratetecProductEntity>)

    @Query("SELECT * FROM dratetecProduct WHERE campaignId = :campaignId")
    fun getProducts(campaignId: Int): Single<List<DratetecProductEntity>>

    @Query("DELETE FROM dratetecProduct")
    fun deleteAllProducts(): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCoupons(coupons: List<DratetecCouponEntity>)

    @Query("SELECT * FROM dratetecCoupon WHERE campaignId = :campaignId")
    fun getCoupons(campaignId: Int): Single<List<DratetecCouponEntity>>

    /**
     * Returns how many rows were deleted; coupons of other campaigns are kept.
     */
    @Query("DELETE FROM dratetecCoupon WHERE campaignId = :campaignId")
    fun deleteCouponsByCampaign(campaignId: Int): Int

    @Query("DELETE FROM dratetecCoupon")
    fun deleteAllCoupons(): Int

    /**
     * Only this campaign's coupons are deleted before the insert, in one transaction; coupons
     * passed in with a different campaignId are still inserted.
     */
    @Transaction
    fun replaceCoupons(campaignId: Int, coupons: List<DratetecCouponEntity>) {
        deleteCouponsByCampaign(campaignId)
        insertCoupons(coupons)
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertInfo(info: TeltafenInfo)

    /**
     * Info is kept as a single row with id 1; before the first insert the Single fails with
     * EmptyResultSetException instead of emitting null.
     */
    @Query("SELECT * FROM teltafenInfo WHERE id = 1")
    fun getInfo(): Single<TeltafenInfo>

    @Query("DELETE FROM teltafenInfo")
    fun deleteInfo()

    /**
     * Only row id 1 is touched, so before insertInfo has stored that row the update matches
     * nothing and changes no data.
     */
    @Query("UPDATE teltafenInfo SET teltafenCount = :count WHERE id = 1")
    fun updateTeltafenCount(count: BigDecimal): io.reactivex.Completable

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSteps(steps: List<DratetecStep>)

    @Query("SELECT * FROM dratetecStep")
    fun getSteps(): Single<List<DratetecStep>>

    @Query("DELETE FROM dratetecStep")
    fun deleteSteps()

    /**
     * The same delete-then-insert as replaceCoupons, but across every step.
     */
    @Transaction
    fun replaceSteps(data: List<DratetecStep>) {
        deleteSteps()
        insertSteps(data)
    }

}
