/*
 * Drives a banner carousel: loadBanners merges cached banners and smart banners into one list with
 * smart ones first, shows it, and starts a five-second auto-advance that wraps to page 0 after the
 * last page. Dragging the list stops the rotation, and each new non-empty emission restarts it.
 * App-scheme deep links go to the deep link handler and are then mapped to a view reaction per
 * destination; any other URL is shown as a message. onViewResumed refreshes the repository and
 * fetches smart messages only for logged-out users. Subscriptions go through subManager, and
 * detachView disposes all of them.
 */
package app.banners

import android.content.Context
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import app.base.BasePresenter
import app.base.DeepLinkHandler
import app.base.navigation.Destination
import app.banners.model.Banner
import app.banners.model.SmartBanner
import app.util.isAppScheme
import com.ixrara.clubcard.feature.auth.AuthManager
import com.ixrara.clubcard.util.RequestHandler
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class BannerPresenter @Inject
constructor(
    private val context: Context,
    private val bannersManager: BannerRepository,
    private val subManager: RequestHandler,
    private val deepLinkRedirectHandler: DeepLinkHandler,
    private val authManager: AuthManager
) : BasePresenter<BannersView>() {

    // Kept so the auto-advance can be cancelled on drag or replaced when rotation restarts.
    private var rotationDisposable: Disposable? = null
    private var bannersDisposable: Disposable? = null

    // Page count of the list last shown, used for wrap-around; it stays 0 until a non-empty list
    // arrives.
    private var currentPosition = 0

    override fun detachView() {
        super.detachView()
        subManager.disposeAll()
    }

    /**
     * Dispose the rotation
     */
    private fun disposeRotation() {
        if (rotationDisposable != null) {
            rotationDisposable!!.dispose()
        }
    }

    /**
     * Start banner rotation which scrolls the view every 5 seconds
     */
    fun startBannerRotation() {
        if (rotationDisposable != null) {
            rotationDisposable!!.dispose()
        }

        // The first tick comes after 5 seconds, then one every 5 seconds; the emitted count itself
        // is not used.
        val rotationObservable = Observable.interval(5000, 5000, TimeUnit.MILLISECONDS)

        rotationDisposable = subManager.subscribeObservable(rotationObservable, Consumer<Long> {
            // Wrap around to the first page after the last one
            val currentPage = view?.currentPage ?: 0
            // Example: with 3 pages (currentPosition 3), page 0 goes to 1, 1 goes to 2, and 2
            // wraps to 0.
            val nextPage = if (currentPage != currentPosition - 1) currentPage + 1 else 0
            view?.currentPage = nextPage
        }, IgnoreErrorConsumer)
    }

    /**
     * Handles the deep link used for the banner
     */
    fun handleDeepLink(url: String) {
        if (url.isAppScheme()) {
            // The handler runs first for every app-scheme URL, whatever the destination, so the
            // view calls below only add a reaction.
            deepLinkRedirectHandler.handleDeepLink(url)

            val destination = Destination.fromUri(Uri.parse(url))
            // Destinations not listed fall into the empty else branch, which skips only the view
            // reaction.
            when (destination) {
                Destination.HOME -> {
                    view?.showError()
                }

                Destination.PROMOTIONS -> {
                    view?.showLoading()
                }

                Destination.VOUCHERS -> view?.showVouchers()
                Destination.COUPONS -> view?.showCoupons()

                Destination.TALLERIO -> {
                    view?.hideLoading()
                }

                Destination.TELTAFEN, Destination.CALENDAR -> view?.showTeltafen()
                else -> {
                }
            }
        } else {
            view?.showMessage(url)
        }
    }

    /**
     * Handles the scroll action and stops the rotation if needed
     */
    fun onScrollStateChanged(newState: Int) {
        when (newState) {
            // Only dragging stops rotation; idle or settling does not restart it, so it resumes
            // only on the next startBannerRotation call.
            RecyclerView.SCROLL_STATE_DRAGGING -> disposeRotation()
            else -> {
            }
        }
    }

    /**
     * Load banners and smart banners from the banners manager and update the view with these banners
     */
    fun loadBanners() {
        // Disposes the previous subscription so repeated loads do not stack listeners.
        if (bannersDisposable != null) {
            bannersDisposable!!.dispose()
        }

        // combineLatest first emits once both sources have emitted, then again whenever either one
        // does, rebuilding the whole list each time.
        val flowable = Flowable.combineLatest(
            bannersManager.getCachedBanners(), bannersManager.getSmartBanners(),
            BannerMerger
        )

        bannersDisposable = subManager.subscribeFlowable(flowable,
            Consumer<List<BannerItem>> { bannersList ->
                view?.run {
                    if (bannersList.isNotEmpty()) {
                        showBanners(bannersList)
                        // Example: 2 smart banners plus 3 banners gives 5, so page 4 wraps to 0.
                        currentPosition = bannersList.size
                        // Called on every emission, which also resets the five-second timer.
                        startBannerRotation()
                    } else {
                        showEmptyState()
                    }
                }
            },
            ErrorLogConsumer
        )
    }

    fun onViewResumed() {
        bannersManager.refresh()

        // Smart messages are requested only when no user is logged in.
        if (!authManager.loginState.isUserLoggedIn()) {
            bannersManager.fetchSmartMessages()
        }
    }

    // Example: smart [S1] and banners [B1, B2] give [S1, B1, B2].
    private object BannerMerger : BiFunction<List<Banner>, List<SmartBanner>, List<BannerItem>> {
        override fun apply(banners: List<Banner>, smartBanners: List<SmartBanner>): List<BannerItem> {
            val bannersList = arrayListOf<BannerItem>().apply {
                addAll(smartBanners)
                addAll(banners)
            }

            return bannersList.toList()
        }
    }

    // Used for the rotation timer, whose errors are dropped without logging.
    private object IgnoreErrorConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            //Ignore error
        }
    }

    private object ErrorLogConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            // Logs errors from the banner stream through Timber.
            timber.log.Timber.e(throwable)
        }
    }
}
