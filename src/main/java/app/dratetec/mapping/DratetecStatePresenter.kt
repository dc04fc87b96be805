/*
 * Loads a card's rewards into a DratetecView like DratetecPresenter, but also drives a redemption
 * progress display and reports each network load as LoadingState events on a PublishSubject. A
 * successful load always shows CONTENT and the list, then either the empty state or the
 * redeemed/total progress. refreshTeltafen shows the cached data and then always starts a network
 * load, whether the cache read succeeds or fails. The same status observer turns a Pending status
 * into loadTeltafen. Because a PublishSubject does not replay events, callers of getStateStream
 * must subscribe before loadTeltafen runs if they want to see LOADING.
 */
package app.dratetec.mapping

import android.content.Context
import app.base.BasePresenter
import app.base.LoadState
import app.dratetec.dao.DratetecRepository
import com.ixrara.clubcard.database.SettingsStore
import com.ixrara.clubcard.feature.dratetec.data.local.DratetecState
import com.ixrara.clubcard.feature.dratetec.data.remote.DratetecRewardsData
import com.ixrara.clubcard.feature.dratetec.data.remote.updateProductStates
import com.ixrara.clubcard.util.LoadingState
import com.ixrara.clubcard.util.LoadingState2
import com.ixrara.clubcard.util.RequestHandler
import io.reactivex.SingleTransformer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class DratetecStatePresenter @Inject constructor(
    context: Context,
    private val subManager: RequestHandler,
    private val teltafenManager: DratetecRepository,
    private val sharedPrefsServices: SettingsStore
) : BasePresenter<DratetecView>() {
    private val appContext = context
    private var subscription: Disposable? = null
    private var dratetecResponse: DratetecRewardsData? = null
    /**
     * Fed only by the transformer in loadTeltafen: one LOADING event per subscription, followed by
     * OK or ERROR.
     */
    private val stateSubject = PublishSubject.create<LoadingState>()

    override fun detachView() {
        super.detachView()
        subManager.disposeAll()
    }

    fun loadTeltafen() {
        view?.let { view ->
            subscription?.dispose()
            // Any previous fetch is disposed just before this line, so an older request cannot
            // push stale results or state events after a newer one has started.
            subscription = subManager.subscribeSingle(
                teltafenManager.getDratetecRewards(view.cardId),
                Consumer<DratetecRewardsData> {
                    with(updateProductStates(it)) {
                        dratetecResponse = this
                        val rewards = rewards ?: emptyList()
                        // Unlike DratetecPresenter, an empty list still shows CONTENT; the empty
                        // case is signalled through showEmptyState below instead.
                        this@DratetecStatePresenter.view?.showState(LoadState.CONTENT)
                        this@DratetecStatePresenter.view?.showRewards(rewards)
                        // For example, totalCouponsToRedeem 0 calls showEmptyState, while 3
                        // redeemed out of 5 calls showProgress(3, 5).
                        if (totalCouponsToRedeem == 0) {
                            this@DratetecStatePresenter.view?.showEmptyState()
                        } else {
                            this@DratetecStatePresenter.view?.showProgress(
                                totalRedeemed,
                                totalCouponsToRedeem
                            )
                        }
                    }
                },
                Consumer<Throwable> {
                    // if the request fails, but we have a cached response show stale data instead
                    // of an error overlay
                    with(dratetecResponse) {
                        if (this?.rewards == null) {
                            this@DratetecStatePresenter.view?.showState(LoadState.ERROR)
                        }
                    }
                },
                SingleTransformer { stream ->
                    stream
                        .doOnSubscribe(Consumer {
                            // if we have cached data, show that instead of a loading spinner
                            with(dratetecResponse) {
                                if (this == null) {
                                    this@DratetecStatePresenter.view?.showState(LoadState.LOADING)
                                }
                            }
                            // This event fires on every subscription, even when the view's spinner
                            // is suppressed because cached data exists.
                            stateSubject.onNext(LoadingState(LoadingState2.LOADING))
                        })
                        .doOnSuccess(Consumer {
                            stateSubject.onNext(LoadingState(LoadingState2.OK, code = 1))
                        })
                        .doOnError(Consumer {
                            // ERROR is sent even when the error handler keeps cached data on
                            // screen, so stream listeners can see a failure while the view still
                            // shows stale rewards.
                            stateSubject.onNext(LoadingState(LoadingState2.ERROR, error = it))
                        })
                }
            )
        }
    }

    /**
     * The subject itself is returned, not a read-only Observable.
     */
    fun getStateStream(): PublishSubject<LoadingState> {
        return stateSubject
    }

    fun refreshTeltafen() {
        view?.let {
            subManager.subscribe(
                teltafenManager.getCachedDratetecRewards(it.cardId),
                Consumer {
                    with(updateProductStates(it)) {
                        // Storing the cached response first means the loadTeltafen call below
                        // shows no spinner, and a network failure keeps this cached list instead
                        // of showing ERROR.
                        dratetecResponse = this
                        val rewards = rewards ?: emptyList()
                        view?.showState(LoadState.CONTENT)
                        view?.showRewards(rewards)
                    }
                    loadTeltafen()
                },
                Consumer {
                    // A cache failure still falls through to a network load; the spinner appears
                    // only if no earlier response is held.
                    loadTeltafen()
                }
            )
        }
        subManager.observe(
            teltafenManager.statusSubject,
            Consumer<DratetecState> { result ->
                when (result) {
                    is DratetecState.Pending -> loadTeltafen()
                    else -> Unit
                }
            }
        )
    }
}
