/*
 * Resolves a campaign ID, loads that campaign and asks the CalendarView to show it only when its
 * state is RUNNING, with a loader shown while the request runs. observeNetworkStates separately
 * shows content whenever NetworkStateChecker maps the combined child loading states to true.
 * Requests go through RequestHandler and are disposed when the view detaches.
 */
package app.calendar

import app.base.BasePresenter
import app.model.EventStatus
import com.ixrara.clubcard.feature.calendar.data.CalendarCampaignLocal
import com.ixrara.clubcard.util.LoadingState
import com.ixrara.clubcard.util.RequestHandler
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleTransformer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import timber.log.Timber
import javax.inject.Inject

/**
 * This presenter loads the [CalendarCampaignLocal] for a campaign ID and shows it
 * when the campaign is running.
 */
class CalendarPresenter @Inject constructor(
        private val calendarManager: CalendarManager,
        private val subManager: RequestHandler
) : BasePresenter<CalendarView>()
{

    private var disposable: Disposable? = null

    /**
     * The campaign fetched from the API is used first; the incoming ID is used only by the
     * fallback that reads the stored campaign when the fetch errors.
     */
    private fun campaignLoader() = SingleTransformer<Int, CalendarCampaignLocal> {upstream -> upstream
        .flatMap { campaignId ->
            calendarManager.fetchCampaign()
                .onErrorResumeNext(Function<Throwable, Single<CalendarCampaignLocal>> { calendarManager.getCampaign(campaignId) })
        }
    }

    override fun detachView() {
        super.detachView()
        // Disposes every request started through subManager after the base detach, including a
        // loadCampaign still in flight.
        subManager.disposeAll()
    }

    /**
     * An ID of -1 selects the first campaign stored on disk, so loadCampaign(-1) reads the DAO
     * before fetching.
     */
    fun loadCampaign(campaignId: Int) {
        subManager.subscribeSingle(
                (if (campaignId == -1) calendarManager.getCampaignId() else Single.just(campaignId))
                        .compose(campaignLoader()),
                onSuccess = {
                    if (it.state == EventStatus.RUNNING) view?.showRunningCampaign(it.id)
                },
                onError = {
                    view?.showError(it.message)
                    Timber.e(it)
                },
                transformer = {
                    it.doOnSubscribe { view?.showLoading() }.doOnEvent { _, _ -> view?.hideLoading() }
                })
    }

    //TODO: calendar - tell the system when the days are finished aggregating so the loader hides.
    fun observeNetworkStates(combinedChildrenSubjects: Observable<List<LoadingState>>) {
        // Drops any earlier subscription so only the latest combined stream drives showContent.
        disposable?.dispose()
        disposable = subManager.subscribeObservable(
                combinedChildrenSubjects
                        .map(NetworkStateChecker),
                onNext = {
                    if (it) view?.showContent()
                })
    }
}
