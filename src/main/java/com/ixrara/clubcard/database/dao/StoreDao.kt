/*
 * Room DAO for stores and the favourite-store ids that mark some of them. Favourites are found by
 * inner-joining stores.storeId to favouriteStore.id, so a favourite id with no matching store row
 * yields nothing. The same join is offered as a live Flowable and as a one-shot Single. Store
 * reads return StoreItem, and the reads marked @Transaction each run inside one transaction.
 */
package com.ixrara.clubcard.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.ixrara.clubcard.feature.store.model.FavouriteStore
import com.ixrara.clubcard.feature.store.model.StoreItem
import com.ixrara.clubcard.feature.store.model.StoreRemote
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
abstract class StoreDao {

    @Query("DELETE FROM favouriteStore WHERE id = :id")
    abstract fun deleteFavourite(id: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertFavourites(favourite: List<FavouriteStore>): Completable

    @Query("SELECT COUNT(*) FROM favouriteStore")
    @Transaction
    abstract fun getFavouriteCount(): Single<Int>

    @Query("SELECT * FROM stores INNER JOIN favouriteStore ON stores.storeId = favouriteStore.id")
    @Transaction
    abstract fun getVelnoRaFlowable(): Flowable<List<StoreItem>>

    @Query("SELECT * FROM stores INNER JOIN favouriteStore ON stores.storeId = favouriteStore.id")
    @Transaction
    abstract fun getVelnoRaSingle(): Single<List<StoreItem>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertStores(stores: List<StoreRemote>)

    /**
     * Removes every store whose id is in the list; an empty list deletes nothing.
     */
    @Query("DELETE FROM stores WHERE storeId IN (:storeId)")
    abstract fun deleteStores(storeId: List<String>)

    /**
     * Returns a list, so an unknown id emits an empty list rather than nothing.
     */
    @Query("SELECT * FROM stores WHERE storeId = :id")
    abstract fun getStoreByIdFlowable(id: String): Flowable<List<StoreItem>>

    @Query("SELECT * FROM stores")
    @Transaction
    abstract fun getAllStoresFlowable(): Flowable<List<StoreItem>>

    @Query("SELECT * FROM stores")
    abstract fun getAllStoresSingle(): Single<List<StoreItem>>
}
