/*
 * Keeps two local banner stores in sync: plain banners fetched from the API, and smart banners
 * derived from notification messages. Fetch results pass through reactive chains that preload
 * images before rows are written, and each write runs on the disk executor. Readers observe the
 * stores as Flowables, and plain banners are filtered by an expiry timestamp in seconds. refresh
 * reloads plain banners, while fetchSmartMessages subscribes to the message stream separately.
 */
package app.banners

import android.content.Context
import app.banners.model.Banner
import app.banners.model.SmartBanner
import app.messages.repository.MessagesRepository
import app.util.applyFlowableSchedulers
import app.util.loadImage
import com.ixrara.clubcard.api.services.ClubcardApi
import com.ixrara.clubcard.database.AppExecutors
import com.ixrara.clubcard.database.dao.BannerDao
import com.ixrara.clubcard.database.dao.SmartBannerDao
import com.ixrara.clubcard.feature.auth.AuthManager
import com.ixrara.clubcard.feature.messages.data.MessageType
import com.ixrara.clubcard.feature.messages.data.NotificationMessage
import com.ixrara.clubcard.util.RequestHandler
import io.reactivex.Flowable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import java.util.Calendar
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BannerRepository @Inject constructor(private val context: Context,
                                           private val clubcardInterface : ClubcardApi,
                                           private val bannersDao: BannerDao,
                                           private val appExecutors: AppExecutors,
                                           private val subManager: RequestHandler,
                                           private val smartBannerDao: SmartBannerDao,
                                           private val messagesManager: MessagesRepository,
                                           private val authManager: AuthManager) {

    private fun insertBanners(banners: List<Banner>) {
        // All DAO writes in this class go through diskExecutor.
        appExecutors.diskExecutor.execute {
            bannersDao.insert(banners)
        }
    }

    private fun clearBanners() {
        appExecutors.diskExecutor.execute {
            bannersDao.deleteAll()
        }
    }

    private fun saveLastUpdated() {
        appExecutors.diskExecutor.execute {
            // The timestamp is in seconds, for example 1700000000123 ms becomes 1700000000.
            // getCachedBanners queries with the same unit.
            bannersDao.deleteExpired(Calendar.getInstance().timeInMillis /1000)
        }
    }

    /**
     * Fetches banners, preloads their images and stores them; clears the stored banners when none are returned
     */
    private fun fetchBanners() {
        // Splits the returned list into single banners so that loadImage can preload each image,
        // then gathers them again with toList. The success callback therefore gets one list in the
        // original order.
        val bannersSingle = clubcardInterface.getBanners()
                .flattenAsObservable(IterableMapper)
                .map {
                    loadImage(context, it.src)
                    it
                }
                .toList()

        subManager.subscribeSingle(bannersSingle,
                { banners ->
                    if (banners.isNotEmpty()) {
                        insertBanners(banners)
                    } else {
                        clearBanners()
                    }
                }, BannerErrorLogger)


    }

    private fun clearSmartBanners() {
        appExecutors.diskExecutor.execute {
            smartBannerDao.deleteAll()
        }
    }

    private fun insertSmartBanners(banners: List<SmartBanner>) {
        appExecutors.diskExecutor.execute {
            smartBannerDao.insertAll(banners)
        }
    }

    fun fetchSmartMessages() {
        // Each emission of the message stream becomes a list of smart banners, and each list is
        // inserted as it arrives rather than fetched once.
        val smartMessageObservable = messagesManager.observeSmartMessages().map(BannerMessageMapper)

        subManager.subscribeFlowable(smartMessageObservable,
                {
                    insertSmartBanners(it)
                },
                SmartMessageErrorLogger)
    }

    fun getSmartBanners() : Flowable<List<SmartBanner>> {
        return if (!authManager.loginState.isUserLoggedIn()) {
            smartBannerDao.getAll()
        } else {
            Flowable.just(emptyList())
        }

    }

    fun getCachedBanners() : Flowable<List<Banner>>
    {
        // Queries with the current time in seconds, the same unit saveLastUpdated uses. Each
        // surviving banner has its image preloaded and is logged before being copied into the
        // result list.
        return bannersDao.getValid(Calendar.getInstance().timeInMillis /1000).map<List<Banner>> { banners: List<Banner> ->
                val result = ArrayList<Banner>()
                for (banner in banners) {
                    loadImage(context, banner.src)
                    timber.log.Timber.d(banner.id.toString() + " cached")
                    result.add(banner)
                }
                result
            }.applyFlowableSchedulers()
    }

    fun refresh() {
        // Expired banners are removed before the fetch, even if the fetch fails.
        saveLastUpdated()

        // Smart banners are deleted here but this method does not reload them; fetchSmartMessages
        // is what inserts them.
        clearSmartBanners()
        fetchBanners()
    }

    companion object Factory {}

    /**
     * Passes the list through unchanged, typed as Iterable so flattenAsObservable can emit its
     * elements.
     */
    private object IterableMapper : Function<List<Banner>, Iterable<Banner>> {
        override fun apply(t: List<Banner>): Iterable<Banner> = t

    }

    /**
     * The error loggers only log. A failed banner fetch neither inserts nor clears rows, although
     * the expiry cleanup in refresh has already been queued.
     */
    private object BannerErrorLogger : Consumer<Throwable> {
        override fun accept(e: Throwable) = timber.log.Timber.e(e)
    }

    private object SmartMessageErrorLogger : Consumer<Throwable> {
        override fun accept(e: Throwable) = timber.log.Timber.e(e)
    }

    /**
     * Keeps only messages of type BANNER and converts each one. For example, five messages of
     * which two are banners give a two-element list, and no banners give an empty list, which
     * insertSmartBanners still receives.
     */
    private object BannerMessageMapper : Function<List<NotificationMessage>, List<SmartBanner>> {
        override fun apply(messages: List<NotificationMessage>): List<SmartBanner> {
            return messages.filter { it.type == MessageType.BANNER }
                    .map { SmartBanner.Factory.fromMessage(it) }
        }

    }
}
