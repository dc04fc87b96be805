/*
 * Keeps the local QR campaign and coupon tables in step with the API and reports sync progress. A
 * sync downloads the campaign list, stores the running campaigns, fetches coupons for every
 * downloaded campaign, and replaces the stored coupons with the claimed, unexpired ones.
 * saveCampaignsAndRegister runs a sync after registering campaigns, and getExpiredCoupons runs one
 * each time it is called. Progress goes out through stateSubject, coupon data only through the DAO
 * queries, and every write is posted to the disk executor.
 */
package com.ixrara.clubcard.feature.benefit.voucher

import app.model.CouponStatus
import app.model.EventStatus
import com.ixrara.clubcard.api.services.ClubcardApi
import com.ixrara.clubcard.database.AppExecutors
import com.ixrara.clubcard.feature.benefit.data.QrCampaignLocal
import com.ixrara.clubcard.feature.benefit.data.QrCampaignRemote
import com.ixrara.clubcard.feature.benefit.data.QrCouponLocal
import com.ixrara.clubcard.feature.benefit.data.QrCouponRemote
import com.ixrara.clubcard.feature.benefit.data.QrCouponsResponse
import com.ixrara.clubcard.util.LoadingState
import com.ixrara.clubcard.util.LoadingState2
import com.ixrara.clubcard.util.RequestHandler
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.SingleTransformer
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class QrCampaignRepository @Inject constructor(
    private val clubcardInterface: ClubcardApi,
    private val subManager: RequestHandler,
    private val qrCampaignDao: QrCampaignDao,
    private val couponsDao: QrCouponDao,
    private val appExecutors: AppExecutors
) {
    /**
     * A PublishSubject keeps no last value, so a subscriber sees only the states posted after it
     * subscribes.
     */
    private val stateSubject = PublishSubject.create<LoadingState>()

    /**
     * Sends every stored campaign that still needs registration to the API,
     * then syncs campaigns and coupons.
     */
    fun saveCampaignsAndRegister(): Completable {
        // The registrations run together, and the sync starts only once all of them complete. One
        // failed registration ends the Completable with that error and skips the sync. With
        // nothing to register, it completes at once and still syncs.
        return qrCampaignDao
            .getAllCampaigns()
            .toObservable()
            .flatMapIterable { it }
            .filter { it.needToRegister }
            .flatMapCompletable { clubcardInterface.registerQrCampaign(it.id) }
            .doOnComplete { syncCampaignsAndCoupons() }
    }

    /**
     * Posts only changes in loading state.
     * Coupon updates reach subscribers through the Flowable of QrCouponDao.
     */
    private fun syncCampaignsAndCoupons() {
        // Yields one coupon list per downloaded campaign, not just per running one, because the
        // state filter in downloadCampaigns applies only to what is stored.
        val apiJob = downloadCampaigns()
            .toObservable()
            .flatMapIterable { it }
            .flatMapSingle {
                fetchCoupons(it)
            }
            .map {
                it.map(QrCouponLocal::fromRemote)
            }
            .toList()

        // fetchCoupons turns its failures into empty lists, so ERROR here comes from the campaign
        // download or the mapping. OK carries the number of per-campaign lists, so 3 downloaded
        // campaigns give code 3.
        subManager.subscribe(
            apiJob,
            onNext = {
                val couponsToStore = it.flatten().filter { coupon ->
                    coupon.status == CouponStatus.CLAIMED && !coupon.isExpired()
                }
                storeCoupons(couponsToStore)
            },
            transformer = SingleTransformer { upstream ->
                upstream
                    .doOnSubscribe { stateSubject.onNext(LoadingState(LoadingState2.LOADING)) }
                    .doOnSuccess { stateSubject.onNext(LoadingState(LoadingState2.OK, code = it?.size)) }
                    .doOnError { stateSubject.onNext(LoadingState(LoadingState2.ERROR, error = it)) }
            }
        )
    }

    /**
     * Calling getQrCampaigns, on success, stores the running campaigns in the local database.
     */
    private fun downloadCampaigns(): Single<List<QrCampaignRemote>> {
        return clubcardInterface.getQrCampaigns()
            .doOnSuccess { campaigns ->
                if (campaigns.isNotEmpty()) {
                    storeCampaigns(
                        campaigns
                            .filter { it.state == EventStatus.RUNNING || it.state == EventStatus.RUNNING_REDEEM_ONLY }
                            .map(QrCampaignLocal::fromRemote)
                    )
                }
            }
    }

    /**
     * Called once for each downloaded campaign; on failure the campaign is marked as not registered.
     */
    private fun fetchCoupons(campaign: QrCampaignRemote): Single<List<QrCouponRemote>> {
        return clubcardInterface.getQrCoupons(campaign.id)
            .map(QrCouponsResponse::coupons)
            .doOnSuccess {
                stateSubject.onNext(LoadingState(LoadingState2.OK, code = it?.size))
            }
            .onErrorResumeNext { throwable ->
                // on the executor that stores the campaigns: the mark follows their replacement, and the error its mark
                appExecutors.diskExecutor.execute {
                qrCampaignDao.updateRegistration(false, campaign.id)
                stateSubject.onNext(LoadingState(LoadingState2.ERROR, error = throwable))
                }
                // Resuming with an empty list keeps one failing campaign from failing the whole
                // toList.
                Single.just(emptyList())
            }
    }

    private fun deleteCoupons(coupons: List<QrCouponLocal>) {
        appExecutors.diskExecutor.execute { couponsDao.deleteCouponsRow(coupons) }
    }

    private fun storeCoupons(coupons: List<QrCouponLocal>) {
        appExecutors.diskExecutor.execute { couponsDao.replaceCoupons(coupons) }
    }

    private fun storeCampaigns(campaigns: List<QrCampaignLocal>) {
        appExecutors.diskExecutor.execute { qrCampaignDao.replaceCampaigns(campaigns) }
    }

    fun getCampaignDescription(): Single<String> {
        // first() throws on an empty list, so with no stored campaign the Single ends with
        // NoSuchElementException.
        return qrCampaignDao.getAllCampaigns().map { it.first().description }
    }

    fun getStateSubject(): PublishSubject<LoadingState> {
        return stateSubject
    }

    /**
     * Also try to update coupons while fetching them.
     */
    fun getExpiredCoupons(): Flowable<List<QrCouponLocal>> {
        // The sync starts when this method is called, not when the Flowable is subscribed.
        syncCampaignsAndCoupons()
        return couponsDao
            .getCouponsSortedByExpiry()
            .doOnNext {
                // Each emission is the full sorted list, expired coupons included. Deleting them
                // changes the table, so Room's Flowable then emits again without them.
                deleteCoupons(it.filter(QrCouponLocal::isExpired))
            }
    }

    fun clearCoupons() {
        appExecutors.diskExecutor.execute {
            couponsDao.clearCoupons()
        }
    }

    fun hasCampaignsNeedingRegistration(): Single<Boolean> {
        return qrCampaignDao
            .getAllCampaigns()
            .map {
                it.any { campaign -> campaign.needToRegister }
            }
    }

    fun hasCoupons(): Single<Boolean> {
        return couponsDao
            .getAllCoupons()
            .map {
                it.isNotEmpty()
            }
    }
}
