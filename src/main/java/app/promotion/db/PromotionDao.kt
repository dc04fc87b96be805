/*
 * Room access to cached promotion pages, categories and promotions: inserts replace rows with the
 * same key, reads return Single, Flowable or plain lists, and deletes clear pages, all promotions
 * or only expired ones.
 */
package app.promotion.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.promotions.PromotionCachedPage
import app.promotions.PromotionCategory
import com.ixrara.clubcard.feature.promotions.data.Promotion
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
abstract class PromotionDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertCachedPage(cachedPage: PromotionCachedPage)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertCategories(categories: List<PromotionCategory>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertPromotions(promotions: List<Promotion>)

    /**
     * Room's Single errors when no page has this id instead of emitting null.
     */
    @Query("SELECT * FROM promotionCachedPage WHERE id = :id")
    abstract fun getCachedPage(id: String): Single<PromotionCachedPage>

    /**
     * Root categories are those with parentid 0; the Flowable re-emits whenever the table changes.
     */
    @Query("SELECT * FROM promotionCategory WHERE parentid = 0")
    abstract fun getRootCategories(): Flowable<List<PromotionCategory>>

    @Query("SELECT * FROM promotionCategory WHERE parentid = :parentId")
    abstract fun getCategoriesForParent(parentId: String): Flowable<List<PromotionCategory>>

    /**
     * Runs synchronously on the calling thread; ids without a row are simply absent from the
     * result.
     */
    @Query("SELECT * FROM promotion WHERE id IN (:ids)")
    abstract fun getPromotionsByIds(ids: List<String>): List<Promotion>

    @Query("DELETE FROM promotionCachedPage")
    abstract fun deleteCachedPages()

    @Query("DELETE FROM promotion")
    abstract fun deleteAllPromotions()

    /**
     * Deletes promotions whose validityToTimestamp is strictly below the given time, running only
     * once the Completable is subscribed.
     */
    @Query("DELETE FROM promotion WHERE validityToTimestamp < :time")
    abstract fun deleteExpiredPromotions(time: Long): Completable

}
