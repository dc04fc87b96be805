/*
 * Loads one store by the id the view supplies and keeps it in selectedStore. It then drives the
 * view from that store: favourite checkbox state, a favourite-limit warning, opening days sorted
 * from today, and the map camera. The favourite, address and location actions work only after a
 * flow emission has set selectedStore, and until then they do nothing. Adding a favourite
 * refreshes promotions for that store once the repository completes, and detaching disposes every
 * subscription made through subManager.
 */
package app.store.detail

import app.base.BasePresenter
import app.promotions.PromotionRepository
import app.util.isNotNullOrEmpty
import app.util.runIfAllNonNull
import com.ixrara.clubcard.feature.store.model.StoreItem
import com.ixrara.clubcard.feature.store.model.StoreRepository
import com.ixrara.clubcard.util.RequestHandler
import com.ixrara.clubcard.util.RxSchedulers
import io.reactivex.Single
import javax.inject.Inject
import org.threeten.bp.LocalDate

class StorePickerPresenter @Inject constructor(private val storeManager: StoreRepository,
                                               private val subManager: RequestHandler,
                                               private val promotionManager: PromotionRepository) : BasePresenter<StoreDetailView>() {

    /**
     * Stays null until the store flow emits a non-empty list, and is replaced on each later
     * non-empty emission.
     */
    var selectedStore: StoreItem? = null

    private fun notifyStoreChanged(store: StoreItem?) {
        // The checkbox is only ever checked here, never unchecked, so a non-favourite store relies
        // on the view's default state.
        runIfAllNonNull(view, store) { v, s ->
            if (s.isFavourite()) {
                v.setFavouriteChecked()
            }
        }
        view?.setFavouriteListeners()
    }

    private fun showLimitReachedIfNeeded() {
        // Reads selectedStore when the result arrives, so the warning appears only for a loaded
        // store that is not yet a favourite while the limit is reached.
        subManager.subscribeSingle(storeManager.hasReachedFavouriteLimit(), { reached ->
            val store: StoreItem? = selectedStore
            if (store != null && !store.isFavourite() && reached)
                view?.showFavouriteLimitReached()

        })
    }

    // Stores for each opening day how many days ahead of today it is
    private fun adjustOpeningTimes(store: StoreItem) {
        store.storeRemote?.openingFull?.forEach { day ->
            var diff = day.index.index - LocalDate.now().dayOfWeek.value
            if (diff < 0) {
                diff += WeekDay.values().size
            }
            day.position = diff
        }
    }

    private fun persistNewStore(storeId: String) {
        // Runs the promotion refresh off the main thread for just this store id, and the
        // disposable is kept so detachView can cancel it.
        subManager.addDisposable(Single.just(storeId)
                .compose(RxSchedulers.singleIoToIo())
                .subscribe({ promotionManager.refreshPromotions(listOf(storeId), true) }))
    }

    override fun detachView() {
        super.detachView()
        // Disposing after detach stops pending callbacks from reaching a view that is gone.
        subManager.disposeAll()
    }

    fun setFavourite(isChecked: Boolean) {
        if (selectedStore != null) {
            val id = selectedStore!!.id
            if (isChecked) {
                // Promotions are refreshed only after the add completes, and a failed add skips
                // the refresh.
                subManager.subscribeCompletable(
                        storeManager.addFavourite(id),
                        { persistNewStore(id) }
                )
            } else {
                storeManager.removeFavourite(id)
            }
        }
    }

    fun showStoreAddress() {
        if (selectedStore != null) {
            view?.moveCameraTo(selectedStore!!.storeRemote.getLocation(), selectedStore!!.getMarker())
        }
    }

    fun showStoreLocation() {
        if (selectedStore != null) {
            view?.openNavigation(selectedStore!!.storeRemote.latitude, selectedStore!!.storeRemote.longitude)
        }
    }

    fun loadSelectedStore() {
        // Nothing loads if the view is detached or has no store id.
        val storeId = view?.getStoreId()
        if (storeId != null) {
            subManager.subscribeFlowable(storeManager.getStoreFlow(storeId), { stores ->
                if (isNotNullOrEmpty(stores)) {
                    selectedStore = stores[0]
                    showLimitReachedIfNeeded()
                    if (selectedStore != null) {
                        val selectedStoreUnboxed = selectedStore!!
                        notifyStoreChanged(selectedStoreUnboxed)
                        // Positions must be set before sorting, so the list starts with today and
                        // runs forward through the week.
                        adjustOpeningTimes(selectedStoreUnboxed)
                        val storeOpening = selectedStoreUnboxed.storeRemote.openingFull
                        if (storeOpening != null && storeOpening.size > 1) {
                            storeOpening.sortWith(compareBy { it.position })
                        }
                        view?.showStore(selectedStoreUnboxed)
                        view?.moveCameraTo(selectedStoreUnboxed.storeRemote.getLocation(), selectedStoreUnboxed.getMarker())
                    }
                }
            })
        }
    }
}
