/*
 * Keeps the local store table in line with the shop API and manages favourites. loadStores starts
 * a sync through RequestHandler and returns the DAO's stream of all stores. The sync zips the
 * remote list with a local snapshot, then in one transaction inserts the fetched rows, deletes the
 * missing ones and restores the surviving favourites. Adding or removing a favourite first emits a
 * loading or empty state on storeSubject.
 */
package com.ixrara.clubcard.feature.store.model

import android.annotation.SuppressLint
import android.content.Context
import android.util.TypedValue
import com.google.android.gms.maps.model.LatLng
import com.ixrara.clubcard.api.services.ShopApi
import com.ixrara.clubcard.database.AppExecutors
import com.ixrara.clubcard.database.LocalDatabase
import com.ixrara.clubcard.database.dao.StoreDao
import com.ixrara.clubcard.util.RequestHandler
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Singleton
import sk.tesco.clubcard.R

@Singleton
class StoreRepository @Inject constructor(
    private val context: Context,
    private val storeDao: StoreDao,
    private val subManager: RequestHandler,
    private val appExecutors: AppExecutors,
    private val promotionsInterface: ShopApi
) {
    /** The sync writes through it in one transaction. */
    @Inject
    lateinit var database: LocalDatabase

    /**
     * getValue is called with resolveRefs true, so a dimen that points to another resource gives
     * its final value.
     */
    private fun getDefaultLat(): Double {
        val value = TypedValue()
        context.resources.getValue(R.dimen.default_location_lat, value, true)
        // The float goes through its decimal string before rounding up to 5 places, so 48.148598
        // becomes 48.1486. CEILING rounds toward positive infinity, also for negative coordinates.
        return value.float
            .toString()
            .toBigDecimal()
            .setScale(5, java.math.RoundingMode.CEILING)
            .toDouble()
    }

    private fun getDefaultLong(): Double {
        val value = TypedValue()
        context.resources.getValue(R.dimen.default_location_long, value, true)
        return value.float
            .toString()
            .toBigDecimal()
            .setScale(5, java.math.RoundingMode.CEILING)
            .toDouble()
    }

    fun getDefaultLatLng() = LatLng(getDefaultLat(), getDefaultLong())

    /**
     * PublishSubject replays nothing, so only observers already subscribed receive a state.
     */
    val storeSubject: PublishSubject<StoreItemState> = PublishSubject.create()

    private fun emitEvent(state: StoreItemState) {
        storeSubject.onNext(state)
    }

    private fun fetchAndSyncStores(
        long: Double = getDefaultLong(),
        lat: Double = getDefaultLat(),
        distance: Int = 1000,
        maxStores: Int = 0,
        pageSize: Int = 1000
    ) {
        // The arguments are passed as long, lat, distance, pageSize, maxStores. loadStores never
        // sets pageSize, so it stays 1000.
        val resultSingle = promotionsInterface.getShops(
            long,
            lat,
            distance,
            pageSize,
            maxStores
        )
            .zipWith(
                storeDao.getAllStoresSingle(),
                BiFunction { remoteStores, localStores ->
                    val currentIds = localStores.map { it.storeRemote.storeId }
                    // Both id lists come from the snapshot taken before the transaction, not from
                    // rows read inside it.
                    val incomingIds = remoteStores.map { it.storeId }
                    // Store the fetched stores, drop local ones no longer returned and re-add the favourites
                    // (one transaction, so no reader sees the favourites that replacing the rows cascades away)
                    database.runInTransaction(Runnable {
                    // Favourites are read inside the transaction, so one added or removed meanwhile is kept as it is
                    val favourites = storeDao.getVelnoRaSingle().blockingGet().map { FavouriteStore(it.id) }
                    storeDao.insertStores(remoteStores)
                    // With local ids {A,B,C} and incoming ids {B,C,D}, only A is deleted, and D
                    // arrives through insertStores.
                    storeDao.deleteStores(currentIds.subtract(incomingIds).toList())
                    // A favourite row needs its store row (foreign key), so only favourites of
                    // stores still returned are added back.
                    storeDao.insertFavourites(favourites.filter { it.id in incomingIds }).blockingAwait()
                    })
                }).ignoreElement()

        // The sync result is not returned, so callers see its effect only through the DAO streams.
        subManager.subscribe(resultSingle)
    }

    fun removeFavourite(id: String) {
        // Empty is emitted before the delete is queued, so observers get it while the row still
        // exists.
        emitEvent(StoreItemState.StoreItemStateEmpty)
        // No handle comes back, so callers cannot learn when or whether the delete finished.
        appExecutors.diskExecutor.execute {
            storeDao.deleteFavourite(id)
        }
    }

    fun getStoreFlow(id: String) = storeDao.getStoreByIdFlowable(id)

    @SuppressLint("CheckResult")
    fun loadStores(
        long: Double = getDefaultLong(),
        lat: Double = getDefaultLat(),
        range: Int = 1000,
        limit: Int = 0
    ): Flowable<List<StoreItem>> {
        // The returned Flowable is the DAO's all-stores stream and does not wait for this sync.
        fetchAndSyncStores(long, lat, distance = range, maxStores = limit)
        return storeDao.getAllStoresFlowable()
    }

    fun addFavourite(id: String): Completable {
        // Loading is emitted on call, even if the Completable is never subscribed, and nothing
        // here emits a finished state.
        emitEvent(StoreItemState.StoreItemStateLoading)
        return storeDao.insertFavourites(listOf(FavouriteStore(id)))
    }

    fun hasReachedFavouriteLimit() =
        storeDao.getFavouriteCount()
            .map(FavouriteLimitPredicate)

    // At most 5 stores can be marked as favourite
    private object FavouriteLimitPredicate : Function<Int, Boolean> {
        // True only for a count of exactly 5.
        override fun apply(count: Int) = count == 5
    }

    /**
     * The Single is the same query the sync reads favourites from inside its transaction.
     */
    val storesFlow = storeDao.getVelnoRaFlowable()
    val storesSingle: Single<List<StoreItem>> = storeDao.getVelnoRaSingle()
}
