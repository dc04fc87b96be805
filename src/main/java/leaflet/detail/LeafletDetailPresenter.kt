/*
 * Loads the leaflet for the id and type the view exposes, keeps the first result, derives its
 * validity text, and pushes both to the view. It also runs a one-shot 5-second timer that hides
 * the navigation icons. Both subscriptions are registered with subManager and disposed in
 * detachView, so neither callback reaches the view after detach.
 */
package leaflet.detail

import android.content.Context
import app.base.BasePresenter
import app.base.formatActiveRange
import app.tallerio.factory.LeafletRepository
import com.ixrara.clubcard.feature.tallerio.data.LeafletDomain
import com.ixrara.clubcard.util.RequestHandler
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class LeafletDetailPresenter @Inject constructor(
    private val context: Context,
    private val tallerioManager: LeafletRepository,
    private val subManager: RequestHandler
) : BasePresenter<LeafletDetailView>() {

    /**
     * Empty until applyLeaflet runs. The view reads it through getValidityText after
     * showValidityDates.
     */
    private var validityText = ""

    override fun detachView() {
        super.detachView()
        subManager.disposeAll()
    }

    fun getValidityText() = validityText

    fun scheduleFadeOut() {
        // Emits once after 5 seconds on the main thread. The safe call skips the fade when the
        // view is already gone.
        val disposable = Observable.timer(5, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
            .subscribe { view?.fadeOutNavControllers() }
        subManager.addDisposable(disposable)
    }

    fun loadTallerio() {
        // Without an attached view there is no id or type to ask for, so no request is made.
        view?.let { v ->
            subManager.subscribe(
                tallerioManager.getTallerio(v.leafletId, v.leafletType),
                { tallerio ->
                    if (tallerio.isNotEmpty()) {
                        // Only the first element is shown. Any further leaflets in the list are
                        // ignored.
                        val loadedLeaflet = tallerio[0]
                        // Runs before showLeaflet, so the title is set before the pager is built.
                        applyLeaflet(loadedLeaflet)
                        view?.showLeaflet(loadedLeaflet)
                    } else {
                        view?.showError()
                    }
                }
            )
        }
    }

    // The offer dates win over the active dates when present
    private fun applyLeaflet(leaflet: LeafletDomain) {
        // Each bound is chosen on its own. For example, offerFrom set with offerTo null gives
        // offerFrom through activeTo.
        val from = leaflet.offerFrom ?: leaflet.activeFrom
        val until = leaflet.offerTo ?: leaflet.activeTo
        validityText = formatActiveRange(context, from, until)
        view?.showValidityDates()
    }
}
