/*
 * Keeps a local copy of the promo campaigns in step with the remote API and shapes it into the
 * list the screen shows. observeCampaigns starts a sync that replaces the stored rows and reports
 * progress on statusSubject. It then returns the stored rows mapped through groupCampaigns into
 * titled sections. requestCampaigns and getCampaign go straight to the network without storing
 * anything, while getCampaignOrFetch tries the store first.
 */
package app.campaign.db

import app.model.DisplayType
import app.model.EventStatus
import app.util.toOffsetDateTime
import com.ixrara.clubcard.api.services.ClubcardApi
import com.ixrara.clubcard.feature.campaigns.data.CampaignEmpty
import com.ixrara.clubcard.feature.campaigns.data.CampaignItem
import com.ixrara.clubcard.feature.campaigns.data.CampaignLocal
import com.ixrara.clubcard.feature.campaigns.data.CampaignTitle
import com.ixrara.clubcard.util.LoadingState
import com.ixrara.clubcard.util.LoadingState2
import com.ixrara.clubcard.util.RequestHandler
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Singleton
import sk.tesco.clubcard.R

@Singleton
class CampaignsRepository @Inject constructor(
        private val campaignsDao: CampaignsDao,
        private val clubcardInterface: ClubcardApi,
        private val subManager: RequestHandler
) {

    /**
     * A PublishSubject keeps no last value, so a subscriber added after an event never receives
     * it.
     */
    val statusSubject: PublishSubject<LoadingState> = PublishSubject.create()

    /**
     * The output runs active title, active campaigns, future title, scheduled campaigns, and each
     * section is sorted by validFrom and left out when empty. For example, two RUNNING and no
     * SCHEDULED gives [active title, r1, r2], and no campaigns at all gives [future title,
     * CampaignEmpty]. States other than the five listed are dropped.
     */
    private fun groupCampaigns(localData: List<CampaignLocal>): List<CampaignItem> {
        val stateGroup = localData.groupBy { it.state }
        val scheduledCampaigns = mutableListOf<CampaignItem>()
        val activeCampaigns = mutableListOf<CampaignItem>()

        for ((state, campaigns) in stateGroup) {
            when (state) {
                EventStatus.PRE,
                EventStatus.RUNNING,
                EventStatus.RUNNING_REDEEM_ONLY,
                EventStatus.POST -> {
                    activeCampaigns.addAll(campaigns)
                }
                EventStatus.SCHEDULED -> scheduledCampaigns.addAll(campaigns)
                else -> {/* Ignore */
                }
            }
        }

        val activeCampaignsList = activeCampaigns.filterLocalCampaigns().toMutableList<CampaignItem>()
        val scheduledCampaignsList = scheduledCampaigns.filterLocalCampaigns().toMutableList<CampaignItem>()

        if (activeCampaignsList.isNotEmpty()) {
            activeCampaignsList.add(0, CampaignTitle(R.string.campaigns_active_title))
        }

        if (scheduledCampaignsList.isEmpty() && activeCampaignsList.isEmpty()) {
            scheduledCampaignsList.add(0, CampaignTitle(R.string.campaigns_future_title))
            scheduledCampaignsList.add(CampaignEmpty())
        } else if (scheduledCampaignsList.isNotEmpty()) {
            scheduledCampaignsList.add(0, CampaignTitle(R.string.campaigns_future_title))
        }

        activeCampaignsList.addAll(scheduledCampaignsList)
        return activeCampaignsList
    }

    private fun syncCampaigns() {
        // The store write runs before the OK event, so OK is sent only after replaceAll returns.
        // If replaceAll throws, RxJava turns that into an error and ERROR is sent instead. The OK
        // code counts FINISHED rows too: 5 fetched with 1 FINISHED stores 4 and reports 5.
        val completable = clubcardInterface
            .getPromoCampaigns()
            .map { campaigns -> campaigns.map { CampaignLocal.fromRemote(it) } }
            .doOnSuccess { campaigns ->
                campaignsDao.replaceAll(campaigns.filter { it.state != EventStatus.FINISHED })
            }
            .doOnSubscribe { statusSubject.onNext(LoadingState(LoadingState2.LOADING)) }
            .doOnSuccess { statusSubject.onNext(LoadingState(LoadingState2.OK, code = it?.size)) }
            .doOnError { statusSubject.onNext(LoadingState(LoadingState2.ERROR, error = it)) }
            .ignoreElement()

        subManager.subscribeCompletable(completable)
    }

    // Campaigns without a parseable start date keep their relative order
    private fun List<CampaignItem>.filterLocalCampaigns() = filterIsInstance<CampaignLocal>()
        .sortedWith(Comparator<CampaignLocal> { campaign1, campaign2 ->
            campaign1.validFrom
                ?.toOffsetDateTime()
                ?.let { validFrom -> campaign2.validFrom?.toOffsetDateTime()?.let { validFrom.compareTo(it) } }
                ?: 0
        })

    /**
     * This fetches the full list from the network on every call. A missing id leaves first() on an
     * empty list, which throws, so the Single errors.
     */
    fun getCampaign(campaignId: Int): Single<CampaignLocal> = requestCampaigns()
        .flattenAsFlowable<CampaignLocal> { it }
        .filter { it.id == campaignId }
        .toList()
        .map { it.first() }

    /**
     * An id with no stored row gives an empty list, whose first() throws. That error, or any store
     * error, falls back to the network lookup.
     */
    fun getCampaignOrFetch(campaignId: Int): Single<CampaignLocal> = campaignsDao.getCampaign(campaignId)
        .map { it.first() }
        .onErrorResumeNext { getCampaign(campaignId) }

    fun observeCampaigns(): Flowable<List<CampaignItem>> {
        // Each call starts a new sync before returning the stored stream.
        syncCampaigns()
        return campaignsDao
            .getAllCampaigns()
            .map { campaigns -> groupCampaigns(campaigns.filter { it.type != DisplayType.QR }) }
    }

    fun requestCampaigns(): Single<List<CampaignLocal>> = clubcardInterface
        .getPromoCampaigns()
        .map { it.map { CampaignLocal.fromRemote(it) } }

    /**
     * Emits true while any stored non-QR campaign, whatever its state, can redeem or claim.
     */
    fun observeCanClaim(): Flowable<Boolean> = campaignsDao
        .getAllCampaigns()
        .map { list ->
            list.filter { it.type != DisplayType.QR }
                .any { it.campaignBadges.canRedeem || it.campaignBadges.canClaim }
        }
}
