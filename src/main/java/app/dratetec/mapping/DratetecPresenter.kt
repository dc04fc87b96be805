/*
 * Loads a card's rewards into a DratetecView and decides whether it shows an empty state, the
 * reward list, a loading spinner or an error, based on the latest response and any response kept
 * from earlier. loadTeltafen fetches from the network through the RequestHandler, passes the data
 * through updateProductStates and stores it in dratetecResponse. The error handler and the
 * subscribe hook both read that field to decide whether stale data can stay on screen.
 * refreshTeltafen first shows the cached rewards, then watches the repository status stream so
 * that a Pending status triggers loadTeltafen. setSavedState should run before rewards arrive so
 * that showRewards receives the stored Parcelable.
 */
package app.dratetec.mapping

import android.content.Context
import android.os.Parcelable
import app.base.BasePresenter
import app.base.LoadState
import app.dratetec.dao.DratetecRepository
import com.ixrara.clubcard.database.SettingsStore
import com.ixrara.clubcard.feature.dratetec.data.local.DratetecState
import com.ixrara.clubcard.feature.dratetec.data.remote.DratetecRewardsData
import com.ixrara.clubcard.feature.dratetec.data.remote.updateProductStates
import com.ixrara.clubcard.util.RequestHandler
import io.reactivex.SingleTransformer
import io.reactivex.functions.Consumer
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class DratetecPresenter @Inject constructor(
    context: Context,
    private val subManager: RequestHandler,
    private val teltafenManager: DratetecRepository,
    private val sharedPrefsServices: SettingsStore
) : BasePresenter<DratetecView>() {
    private val appContext = context
    private var subscription: Disposable? = null
    /**
     * Last successful response, from either the network or the cache; it stays null until the
     * first success, and this class only ever overwrites it, never clears it.
     */
    private var dratetecResponse: DratetecRewardsData? = null
    private var savedState: Parcelable? = null

    /**
     * The base class detaches the view before disposeAll runs on the handler, so a callback that
     * is still in flight finds a null view.
     */
    override fun detachView() {
        super.detachView()
        subManager.disposeAll()
    }

    fun loadTeltafen() {
        view?.let { view ->
            subscription?.dispose()
            // The previous fetch is disposed just above, so only the newest request can update
            // dratetecResponse and the view.
            subscription = subManager.subscribeSingle(
                teltafenManager.getDratetecRewards(view.cardId),
                Consumer<DratetecRewardsData> {
                    // `this` inside this block is the processed data; the view is reached through
                    // this@DratetecPresenter so it is read again when the callback runs and is
                    // skipped if it has been detached.
                    with(updateProductStates(it)) {
                        dratetecResponse = this
                        when {
                            hasNoRewards() -> {
                                this@DratetecPresenter.view?.showState(
                                    LoadState.NO_CONTENT
                                )
                                // Only Pending is acted on by the status observer in
                                // refreshTeltafen, so publishing Collected here does not start
                                // another load.
                                teltafenManager.publishStatus(DratetecState.Collected)
                            }
                            else -> {
                                // This branch can run when hasNoRewards is false but rewards is
                                // still null; in that case an empty list is shown together with
                                // CONTENT.
                                val rewards = rewards ?: emptyList()
                                this@DratetecPresenter.view?.showState(
                                    LoadState.CONTENT
                                )
                                this@DratetecPresenter.view?.showRewards(rewards, savedState)
                            }
                        }
                    }
                },
                Consumer<Throwable> {
                    // if the request fails, but we have a cached response show stale data instead
                    // of an error overlay
                    with(dratetecResponse) {
                        // For example, if a cached response with a non-null reward list exists,
                        // the failure is swallowed and that list stays visible; with no response,
                        // or a null list, ERROR is shown.
                        if (this?.rewards == null) {
                            this@DratetecPresenter.view?.showState(LoadState.ERROR)
                        }
                    }
                },
                SingleTransformer { stream ->
                    stream
                        .doOnSubscribe(Consumer {
                            // if we have cached data, show that instead of a loading spinner
                            with(dratetecResponse) {
                                // The spinner therefore appears only before the first successful
                                // response; later reloads keep the old list visible while they
                                // fetch.
                                if (this == null) {
                                    this@DratetecPresenter.view?.showState(LoadState.LOADING)
                                }
                            }
                        })
                }
            )
        }
    }

    fun refreshTeltafen() {
        view?.let {
            // This cache read is not stored in `subscription`, so the dispose call in loadTeltafen
            // does not cancel it.
            subManager.subscribe(
                teltafenManager.getCachedDratetecRewards(it.cardId),
                Consumer {
                    with(updateProductStates(it)) {
                        dratetecResponse = this
                        // `view` here is the presenter's current view, not the view captured by
                        // the let above, which is shadowed as `it`.
                        view?.showRewards(rewards ?: emptyList(), savedState)
                    }
                },
                ThrowableLogger
            )
        }
        // Only a Pending state triggers a network load; every other DratetecState is ignored.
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

    /**
     * Stored here and passed to every later showRewards call, in both the network and the cache
     * paths.
     */
    fun setSavedState(state: Parcelable?) {
        savedState = state
    }

    /**
     * Used for cache read failures: the error is only logged and the view state is left unchanged.
     */
    object ThrowableLogger : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            timber.log.Timber.e(t)
        }
    }
}
