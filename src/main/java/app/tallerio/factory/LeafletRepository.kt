/*
 * Serves leaflets from the local database, split into normal and special kinds, and refreshes the
 * normal ones from the shop API. observeTallerio merges both DAO streams into one list and starts
 * downloadTallerio whenever the normal stream emits an empty list or the request limiter allows
 * key -7. The download converts the response to entities, reports progress on tallerioSubject and
 * passes the list to saveTallerio. saveTallerio marks key -7 as refreshed and replaces the stored
 * leaflets on the disk executor.
 */
package app.tallerio.factory

import android.content.Context
import app.base.ConfigRepository
import app.cache.RequestLimiter
import app.tallerio.storage.LeafletDao
import app.util.loadImage
import com.ixrara.clubcard.api.services.ClubcardApi
import com.ixrara.clubcard.api.services.ShopApi
import com.ixrara.clubcard.database.AppExecutors
import com.ixrara.clubcard.feature.tallerio.data.LeafletDomain
import com.ixrara.clubcard.feature.tallerio.data.LeafletEntity
import com.ixrara.clubcard.feature.tallerio.data.LeafletType
import com.ixrara.clubcard.feature.tallerio.data.SpecialLeafletEntity
import com.ixrara.clubcard.util.LoadingState
import com.ixrara.clubcard.util.RequestHandler
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class LeafletRepository @Inject
constructor(private val context: Context,
            private val requestLimiter: RequestLimiter,
            private val subManager: RequestHandler,
            private val appExecutors: AppExecutors,
            private val promotionsInterface: ShopApi,
            private val clubcardInterface: ClubcardApi,
            private val tallerioDao: LeafletDao,
            private val remoteConfigManager: ConfigRepository) {

    // Receives loading states from the download through the transformer of subManager; being a
    // PublishSubject, it gives late subscribers none of the earlier states.
    val tallerioSubject: PublishSubject<LoadingState> = PublishSubject.create()

    // One-shot read for one retailer; each entity is mapped to LeafletDomain, and an empty table
    // gives an empty list.
    fun getTallerio(retailerId: Int, type: LeafletType): Single<List<LeafletDomain>> {
        return when (type) {
            LeafletType.NORMAL -> {
                tallerioDao.getLeaflet(retailerId)
                        .flattenAsFlowable { it }
                        .map { LeafletDomain.fromLeafletEntity(it) }
                        .toList()
            }
            LeafletType.SPECIAL -> {
                tallerioDao.getSpecialLeaflet(retailerId)
                        .flattenAsFlowable { it }
                        .map { LeafletDomain.fromSpecialLeafletEntity(it) }
                        .toList()
            }
        }
    }

    // Both time arguments are computed once, when this method is called, so the queries keep that
    // value for the whole subscription.
    fun observeTallerio(): Flowable<List<LeafletDomain>> {
        // combineLatest emits only after both DAO streams have emitted once. In each combined
        // list, normal tallerio come before special ones.
        return Flowable.combineLatest(
                tallerioDao.observeTallerio(System.currentTimeMillis() / 1000)
                        .doOnNext {
                            // -7 is the request limiter's key for the tallerio download
                            if (it.isEmpty() || requestLimiter.shouldFetch(-7L)) {
                                // Runs on every emission of the normal stream, so an empty table
                                // starts a download on each emission whatever the limiter says;
                                // the special stream never starts one.
                                downloadTallerio()
                            }
                        },
                tallerioDao.observeSpecialTallerio(System.currentTimeMillis() / 1000),
                BiFunction { tallerio: List<LeafletEntity>, specialTallerio: List<SpecialLeafletEntity> ->
                    tallerio.map { LeafletDomain.fromLeafletEntity(it) } + specialTallerio.map { LeafletDomain.fromSpecialLeafletEntity(it) }
                })
    }

    // Converts each received leaflet to an entity and collects them into one list; the success
    // callback saves that list and the transformer publishes loading states to tallerioSubject.
    private fun downloadTallerio() {
        subManager.subscribeSingle(
                promotionsInterface.getTallerio()
                        .map { it.tallerio }
                        .flattenAsFlowable { it }
                        .map {
                            // loadImage is called once per leaflet, one after another inside the
                            // map, before the list is complete.
                            loadImage(context, it.imagePreviewUrl)
                            LeafletEntity.toLeafletEntity(it)
                        }
                        .toList(),
                { Timber.d("downloadTallerio: called with: tallerio = [$it]"); saveTallerio(it) },
                transformer = subManager.loadingStateTransformer(tallerioSubject))

    }

    private fun saveTallerio(tallerio: List<LeafletEntity>) {
        // Key -7 is marked as refreshed before the rows are written, which holds off further
        // downloads from observeTallerio. The database replace is queued on the main executor
        // after that.
        requestLimiter.updateCacheEntry(-7L)

        // Only queued, so this returns before the rows are replaced, while the limiter entry is
        // already updated.
        appExecutors.diskExecutor.execute { tallerioDao.replaceTallerio(tallerio) }
    }
}
