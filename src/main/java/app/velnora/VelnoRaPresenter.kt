/*
 * Connects the store repository to the view: loadVelnoRa forwards each storesFlow emission to the
 * view, selectStore removes a favourite, and detachView releases the subscriptions.
 */
package app.velnora

import app.base.BasePresenter
import com.ixrara.clubcard.feature.store.model.StoreItem
import com.ixrara.clubcard.feature.store.model.StoreRepository
import com.ixrara.clubcard.util.RequestHandler
import io.reactivex.functions.Consumer
import javax.inject.Inject

class VelnoRaPresenter @Inject constructor(private val storeManager: StoreRepository,
                                                   private val subManager: RequestHandler) : BasePresenter<VelnoRaView>() {

    /**
     * Disposal comes after super.detachView, so any emission arriving in between finds a null view
     * and is dropped.
     */
    override fun detachView() {
        super.detachView()
        subManager.disposeAll()
    }

    fun selectStore(id: String) {
        storeManager.removeFavourite(id)
    }

    fun loadVelnoRa() {
        // view can be null after detach, and then the emission is dropped.
        subManager.subscribe(storeManager.storesFlow, Consumer<List<StoreItem>> { velnoRa ->
            view?.showVelnoRa(velnoRa)
        })
    }
}
