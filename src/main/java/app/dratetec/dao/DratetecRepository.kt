/*
 * Fetches, caches and serves the data of a reward campaign by combining the remote API, local
 * DAOs, the campaigns repository and the settings store. The network helpers write their results
 * to the DAOs inside doOnSuccess or the zip function, and the getCached* methods read those same
 * tables back, so cached reads only show what an earlier network call stored. Details and rewards
 * each have a live path and a cached path built with Single.zip, so one failing source fails the
 * whole result. Both reward paths share one Function4 zipper, which also pushes Active or Expired
 * into a PublishSubject and sets a settings flag. PDF links are saved into the app's external
 * downloads folder and reused on later calls.
 */
package app.dratetec.dao

import android.content.Context
import android.net.Uri
import android.os.Environment
import app.campaign.db.CampaignsRepository
import app.model.DisplayType
import app.model.EventStatus
import com.ixrara.clubcard.api.services.DratetecApi
import com.ixrara.clubcard.database.AppExecutors
import com.ixrara.clubcard.database.SettingsStore
import com.ixrara.clubcard.feature.auth.dao.UserInfoDao
import com.ixrara.clubcard.feature.auth.model.CampaignConnectionLocal
import com.ixrara.clubcard.feature.campaigns.data.CampaignLocal
import com.ixrara.clubcard.feature.dratetec.data.local.DratetecBonusProduct
import com.ixrara.clubcard.feature.dratetec.data.local.DratetecInfoDomain
import com.ixrara.clubcard.feature.dratetec.data.local.DratetecState
import com.ixrara.clubcard.feature.dratetec.data.local.DratetecStep
import com.ixrara.clubcard.feature.dratetec.data.local.TeltafenInfo
import com.ixrara.clubcard.feature.dratetec.data.remote.DratetecCoupon
import com.ixrara.clubcard.feature.dratetec.data.remote.DratetecCouponEntity
import com.ixrara.clubcard.feature.dratetec.data.remote.DratetecCouponRemote
import com.ixrara.clubcard.feature.dratetec.data.remote.DratetecItem
import com.ixrara.clubcard.feature.dratetec.data.remote.DratetecJoinRequest
import com.ixrara.clubcard.feature.dratetec.data.remote.DratetecProduct
import com.ixrara.clubcard.feature.dratetec.data.remote.DratetecProductEntity
import com.ixrara.clubcard.feature.dratetec.data.remote.DratetecProductRemote
import com.ixrara.clubcard.feature.dratetec.data.remote.DratetecRewardsData
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function4
import io.reactivex.subjects.PublishSubject
import okio.buffer
import okio.sink
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DratetecRepository
@Inject
constructor(
    private val context: Context,
    private val teltafenDao: DratetecDao,
    private val userDao: UserInfoDao,
    private val teltafenInterface: DratetecApi,
    private val campaignsManager: CampaignsRepository,
    private val sharedPrefsServices: SettingsStore,
    private val appExecutors: AppExecutors,
    private val dratetecBonusProductDao: DratetecBonusProductDao
) {

    // A PublishSubject replays nothing, so subscribers only get states emitted after they
    // subscribe. The statusSubject getter hands out this same instance.
    private val stateSubject: PublishSubject<DratetecState> = PublishSubject.create()
    val statusSubject: PublishSubject<DratetecState>
        get() = stateSubject

    // The server join must complete before the info download starts, because andThen subscribes to
    // the download only after completion. The Single then emits the campaignId it was given.
    fun joinCampaign(campaignId: Int): Single<Int> {
        return teltafenInterface.joinCampaign(campaignId, DratetecJoinRequest(competitionApproval = true))
            .andThen(downloadTeltafenInfo())
            .flatMap {
                teltafenDao.insertInfo(it)
                Single.just(campaignId)
            }
    }

    // first throws NoSuchElementException when no campaign is both RUNNING and DRATETEC, and that
    // fails the Single. When several match, the first in list order wins.
    fun getActiveCampaignId(): Single<Int> {
        return campaignsManager.requestCampaigns()
            .map { it.first { it.state == EventStatus.RUNNING && it.type == DisplayType.DRATETEC }.id }
    }

    // getCampaignConnection maps a missing connection to null, which RxJava 2 map turns into a
    // NullPointerException. That error, like any other, becomes false here.
    fun hasApprovedConnection(campaignId: Int): Single<Boolean> {
        return getCampaignConnection(campaignId).map { it.approved }.onErrorReturnItem(false)
    }

    // The steps run in order: redeem on the server, download and cache fresh info, write its count
    // to the DAO, then refresh the coupon cache. The Single emits the product id only after all of
    // these succeed.
    fun redeemProduct(product: DratetecProduct): Single<Int> {
        return teltafenInterface.redeemDratetecProduct(product.campaignId, product.id)
            .flatMap { downloadTeltafenInfo() }
            .flatMap { info ->
                teltafenDao.updateTeltafenCount(info.teltafenCount)
                    .andThen(fetchAndCacheCoupons(product.campaignId))
                    .flatMap { Single.just(product.id) }
            }
    }

    private fun fetchAndCacheCoupons(campaignId: Int): Single<List<DratetecCouponRemote>> {
        return teltafenInterface.getCoupons().doOnSuccess {
            // getCoupons takes no campaign id, so every coupon returned is stored under
            // campaignId. getCachedCoupons filters by product.campaignId when reading.
            teltafenDao.replaceCoupons(campaignId, it.map { DratetecCouponEntity.Companion.fromRemote(it) })
        }
    }

    private fun fetchAndCacheProducts(campaignId: Int): Single<List<DratetecProductRemote>> {
        // Products are requested with the id of the resolved CampaignLocal, so this fails if the
        // campaign can neither be found nor fetched.
        return getDratetecCampaign(campaignId)
            .flatMap { teltafenInterface.getCampaignProducts(it.id) }
            .doOnSuccess { products ->
                teltafenDao.insertProducts(products.map { DratetecProductEntity.Companion.fromRemote(it) })
            }
    }

    // The steps are converted one at a time and are not cached here. getDratetecDetails persists a
    // generated step list instead.
    private fun fetchSteps(campaignId: Int): Single<List<DratetecStep>> {
        return getDratetecCampaign(campaignId)
            .flatMap { teltafenInterface.getCampaignSteps(it.id) }
            .flattenAsObservable { it }
            .map { DratetecStep.Companion.fromRemoteStep(it) }
            .toList()
    }

    private fun downloadTeltafenInfo(): Single<TeltafenInfo> {
        // Each successful download also overwrites the cached info row.
        return teltafenInterface.getDratetec().map { TeltafenInfo.Factory.fromResponse(it) }
            .doOnSuccess { teltafenDao.insertInfo(it) }
    }

    fun getTeltafenInfo(): Single<TeltafenInfo> {
        return teltafenDao.getInfo()
    }

    // Nothing is cached here. getDratetecDetails stores the result only when all of its sources
    // succeed.
    private fun fetchBonusProducts(campaignId: Int): Single<List<DratetecBonusProduct>> {
        return teltafenInterface
            .getBonusProducts(campaignId)
            .flattenAsObservable { it }
            .map { DratetecBonusProduct.Companion.fromRemote(it) }
            .toList()
    }

    private fun getCachedProducts(campaignId: Int): Single<List<DratetecProductEntity>> {
        return teltafenDao.getProducts(campaignId)
    }

    private fun getCachedCoupons(campaignId: Int): Single<List<DratetecCouponEntity>> {
        // Rows are filtered again by product.campaignId, because the cache can hold coupons of
        // other campaigns under this id.
        return teltafenDao.getCoupons(campaignId).map { it.filter { it.product.campaignId == campaignId } }
    }

    // The zipper runs once per successful reward load, live or cached. An empty coupon list
    // publishes Expired and stores false; any coupon publishes Active and stores true. Coupons
    // come first, then products sorted by product id with ties broken by rewards.left. For
    // example, ids 3, 1, 1 whose lefts are 2 and 5 come out as 1(left 5), 1(left 2), 3.
    private fun getDratetecRewardZipper(): Function4<TeltafenInfo, CampaignLocal, List<DratetecCoupon>, List<DratetecProduct>, DratetecRewardsData> {
        return Function4 { info, campaign, coupons, products ->
            if (coupons.isEmpty()) {
                sharedPrefsServices.setDratetecRewardsReady(false)
                stateSubject.onNext(DratetecState.Expired)
            } else {
                sharedPrefsServices.setDratetecRewardsReady(true)
                stateSubject.onNext(DratetecState.Active)
            }

            val list = mutableListOf<DratetecItem>()
            list.addAll(coupons)
            list.addAll(
                    products.sortedWith(
                        ProductPositionComparator(
                            ProductNameComparator()
                        )
                    )
            )
            DratetecRewardsData(info, list, campaign.couponsTotal, campaign.couponsRedeemed)
        }
    }

    fun publishStatus(event: DratetecState) {
        // External callers push into the same subject the zipper uses, so subscribers cannot tell
        // which one sent a state.
        stateSubject.onNext(event)
    }

    fun clearAllData() {
        // The deletes run later on the disk executor while this method returns at once, so a read
        // made straight after may still see old rows.
        appExecutors.diskExecutor.execute {
            teltafenDao.deleteInfo()
            teltafenDao.deleteAllCoupons()
            teltafenDao.deleteSteps()
            dratetecBonusProductDao.deleteAll()
        }
    }

    fun getDratetecDetails(campaignId: Int): Single<DratetecInfoDomain> {
        // Info, steps and bonus products come from the network, the campaign is looked up or
        // fetched, and the connection comes from local user info. A missing connection is null
        // inside map, which fails the whole zip.
        return Single.zip(
                downloadTeltafenInfo(),
                fetchSteps(campaignId),
                getDratetecCampaign(campaignId),
                getCampaignConnection(campaignId),
                fetchBonusProducts(campaignId)
        ) { info, steps, campaign, connection, bonusProducts ->

            val currentStep = info.teltafenCount
            steps.forEach { step -> step.checked = currentStep >= step.value }

            val uncheckedSteps = mutableListOf<DratetecStep>()
            // This takes the step count from the last step's value, so the steps are expected in
            // ascending order. An empty list makes last() throw, which fails the Single. For
            // example, a last value of 10 with teltafenCount 4 builds steps 1 to 10, with 1 to 4
            // checked.
            val numberOfSteps = steps.last().value.toInt()
            (1..numberOfSteps).forEach {
                // Each generated step uses its index as its value and is checked when the index is
                // at most teltafenCount.toInt().
                uncheckedSteps.add(DratetecStep(it, it.toBigDecimal(), it <= info.teltafenCount.toInt()))
            }

            // These writes run only after all five sources succeed, so a failure keeps the
            // previous cache. getCachedDratetecDetails reads back the generated steps stored here.
            teltafenDao.insertInfo(info)
            teltafenDao.replaceSteps(uncheckedSteps)
            dratetecBonusProductDao.replaceAll(bonusProducts)
            DratetecInfoDomain(info, campaign, uncheckedSteps, connection, bonusProducts)
        }
    }

    fun getCampaign(campaignId: Int): Single<CampaignLocal> {
        return campaignsManager.getCampaign(campaignId)
    }

    fun getDratetecRewards(campaignId: Int): Single<DratetecRewardsData> {
        // The live path resolves the campaign with getCampaign, while the cached path uses
        // getDratetecCampaign. Coupons are filtered to this campaign before mapping, and products
        // are not filtered.
        return Single.zip(
            downloadTeltafenInfo(),
            getCampaign(campaignId),
            fetchAndCacheCoupons(campaignId).flattenAsObservable { it }.filter { it.product.campaignId == campaignId }.map { DratetecCoupon.fromRemote(it) }.toList(),
            fetchAndCacheProducts(campaignId).flattenAsObservable { it }.map { DratetecProduct.fromRemote(it) }.toList(),
            getDratetecRewardZipper()
        )
    }

    fun getCachedDratetecDetails(campaignId: Int): Single<DratetecInfoDomain> {
        // getSteps takes no campaign id, so it returns whatever steps were last stored. Their
        // checked flags are recomputed against the cached count.
        return Single.zip(
                teltafenDao.getInfo(),
                teltafenDao.getSteps(),
                getDratetecCampaign(campaignId),
                getCampaignConnection(campaignId),
                dratetecBonusProductDao.getAll()
        ) { info, steps, campaign, connection, bonusProducts ->
            val currentStep = info.teltafenCount
            steps.forEach { step -> step.checked = currentStep >= step.value }
            DratetecInfoDomain(info, campaign, steps, connection, bonusProducts)
        }
    }

    fun getCachedDratetecRewards(campaignId: Int): Single<DratetecRewardsData> {
        // Only the campaign lookup may reach the network. The zipper still publishes a state and
        // sets the settings flag from cached coupons.
        return Single.zip(
            getTeltafenInfo(),
            getDratetecCampaign(campaignId),
            getCachedCoupons(campaignId).flattenAsObservable { it }.map { DratetecCoupon.fromEntity(it) }.toList(),
            getCachedProducts(campaignId).flattenAsObservable { it }.map { DratetecProduct.fromEntity(it) }.toList(),
            getDratetecRewardZipper()
        )
    }

    fun getDratetecCampaign(campaignId: Int): Single<CampaignLocal> {
        return campaignsManager.getCampaignOrFetch(campaignId)
    }

    private fun getCampaignConnection(campaignId: Int): Single<CampaignConnectionLocal> {
        // Yields null when the user has no connection to this campaign.
        return userDao.getUserInfo().map { it.dratetecConnections }.map { it.firstOrNull { it.campaignId == campaignId } }
    }

    fun getDratetecPdf(campaignId: Int, pdfType: String?): Observable<Uri> {
        return getDratetecCampaign(campaignId)
            .map {
                // Any other pdfType, including null, throws inside map, and the Observable fails.
                when(pdfType) {
                    "pdf_terms" -> it.termsAndConditions
                    "pdf_competition" -> it.termsAndConditionsCompetition
                    else -> throw IllegalStateException("Unexpected pdf type")
                }
            }
            .flatMapObservable { downloadFileFromUrl(it) }
    }

    private fun downloadFileFromUrl(url: String): Observable<Uri> {
        // getExternalFilesDir can return null, and File with a null parent behaves as
        // File(filename).
        val storageDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath
        // Takes the text after the last '/': "…/docs/terms.pdf" gives "terms.pdf". A URL without
        // '/' is used whole, because -1 + 1 is 0. URLs that share a last segment share one file.
        val filename = url.substring(url.lastIndexOf('/') + 1)
        val originalFile = File(storageDir, filename)

        // A file downloaded before is reused
        return if (originalFile.exists()) {
            // The existence check runs when the method is called, not when the Observable is
            // subscribed.
            Observable.just(Uri.fromFile(originalFile))
        } else {
            teltafenInterface.fetchUrl(url).map {
                val storageDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath
                val filename = url.substring(url.lastIndexOf('/') + 1)
                val file = File(storageDir, filename)

                // Bytes go to a ".part" file first, so the final name only appears after a full
                // write with more than 0 bytes.
                val partFile = File(storageDir, "$filename.part")
                val sink = partFile.sink().buffer()
                try {
                    it.body()?.source()?.let {
                        val written = sink.writeAll(it)
                        // The sink is closed before the rename so buffered bytes reach the disk.
                        sink.close()
                        if (written > 0) partFile.renameTo(file)
                    }
                } finally {
                    sink.close()
                    // After a successful rename the part file no longer exists. After an exception
                    // this removes what was partly written.
                    partFile.delete()
                }

                Uri.fromFile(file)
            }
        }
    }
}

/**
 * Despite its name, this orders by product.id ascending. Every element is cast to DratetecProduct,
 * so sorting a list holding any other type throws ClassCastException.
 */
private class ProductNameComparator<T>: Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as DratetecProduct).product.id, (o2 as DratetecProduct).product.id)
    }
}


/**
 * Delegates first to the wrapped comparator. On a tie, o2 and o1 are swapped so higher
 * rewards.left sorts first: with equal ids, left 5 comes before left 2. Both elements are cast to
 * DratetecProduct.
 */
private class ProductPositionComparator<T>(private val comparator: Comparator<T>): Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val compare = comparator.compare(o1, o2)
        // if tie, break on position
        return if (compare == 0) {
            return compareValues((o2 as DratetecProduct).product.rewards.left, (o1 as DratetecProduct).product.rewards.left)
        }
        else compare
    }
}
