/*
 * Drives the campaigns screen: it shows or hides a spinner from the repository's sync status,
 * passes the grouped campaign list to the view and then resolves any pending deep link for
 * campaign destinations. The status subscription is made in init, ahead of any loadCampaigns call,
 * because the subject does not replay earlier events. Every view call goes through view?. and does
 * nothing while no view is attached.
 */
package app.campaign

import android.net.Uri
import app.base.BasePresenter
import app.base.DeepLinkHandler
import app.base.navigation.Destination
import app.campaign.db.CampaignsRepository
import app.model.DisplayType
import app.model.EventStatus
import app.util.identity
import app.util.isNotNullOrEmpty
import com.ixrara.clubcard.feature.campaigns.data.CampaignItem
import com.ixrara.clubcard.feature.campaigns.data.CampaignLocal
import com.ixrara.clubcard.util.LoadingState2
import com.ixrara.clubcard.util.RequestHandler
import io.reactivex.functions.Consumer
import javax.inject.Inject
import timber.log.Timber

class CampaignsPresenter @Inject constructor(
        private val subManager: RequestHandler,
        private val campaignsManager: CampaignsRepository,
        private val deepLinkRedirectHandler: DeepLinkHandler
) : BasePresenter<CampaignsView>() {

    private var campaigns: List<CampaignItem> = emptyList()

    init {
        // ERROR and OK are handled alike and only hide the spinner; this subscription does not
        // pass the error to the view.
        subManager.subscribe(campaignsManager.statusSubject, Consumer { statusData ->
            when (statusData.state) {
                LoadingState2.LOADING -> view?.showLoading()
                LoadingState2.ERROR -> view?.hideLoading()
                LoadingState2.OK -> view?.hideLoading()
                else -> Unit
            }
        })
    }

    override fun detachView() {
        super.detachView()
        subManager.disposeAll()
    }

    /**
     * A null result means no matching link is pending. Only TELTAFEN and CALENDAR links lead to
     * navigation; any other destination ends in the else branch.
     */
    fun handleDeepLink() {
        deepLinkRedirectHandler.consumePendingDeepLink(
            Destination.CAMPAIGN, Destination.CALENDAR, Destination.TELTAFEN
        )
            ?.let { deepLink ->
                when (Destination.fromUri(Uri.parse(deepLink))) {
                    Destination.TELTAFEN -> {
                        // The first path segment is read as a numeric campaign id; a non-numeric one
                        // is ignored. A link with no segment opens the view without an id.
                        val path = Uri.parse(deepLink).pathSegments
                        if (isNotNullOrEmpty(path)) {
                            path[0]?.toIntOrNull()?.let { view?.goToDratetecCampaign(id = it) }
                        } else {
                            view?.goToDratetecCampaign()
                            Timber.d("$path has no campaign id to redirecting to first running campaign.")
                        }
                    }
                    // This checks a fresh network list, not the stored rows, so FINISHED campaigns
                    // are present but fail the RUNNING test. For example, one RUNNING CALENDAR
                    // campaign opens the calendar with no id, while none only logs.
                    Destination.CALENDAR -> subManager.subscribeSingle(
                        campaignsManager.requestCampaigns(),
                        Consumer { campaigns ->
                            if (campaigns.any { it.type == DisplayType.CALENDAR && it.state == EventStatus.RUNNING }) {
                                view?.goToCalendarCampaign()
                            } else {
                                Timber.d("There're no running campaigns for this destination $deepLink")
                            }
                        }
                    )
                    else -> Unit
                }

            }
    }

    fun onCampaignClicked(campaign: CampaignLocal) {
        // Calling identity() on the result makes this when an expression. Kotlin then requires a
        // branch for every DisplayType value, so a new type will not compile until it is handled
        // here.
        when (campaign.type) {
            DisplayType.DRATETEC -> view?.goToDratetecCampaign(campaign.id)
            DisplayType.CALENDAR -> view?.goToCalendarCampaign(campaign.id)
            // A QR click does nothing, and observeCampaigns filters QR campaigns out of the list
            // anyway.
            DisplayType.QR -> {
            }
            DisplayType.INFO -> {
                // Nothing opens when details or its redirectLink is null.
                campaign.details?.redirectLink?.let {
                    view?.openRedirectLink(it)
                }
            }
        }.identity()
    }

    /**
     * The stored-table Flowable emits the current rows and emits again after the sync started by
     * observeCampaigns rewrites them. Each emission updates the view's list and runs
     * handleDeepLink again. Errors are only logged.
     */
    fun loadCampaigns() {
        subManager.subscribeFlowable(
            campaignsManager.observeCampaigns(),
            Consumer {
                this.campaigns = it
                view?.showCampaigns(it)
                handleDeepLink()
            },
            Consumer { Timber.e(it) }
        )
    }
}
