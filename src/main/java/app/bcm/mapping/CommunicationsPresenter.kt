/*
 * Loads communications from CommunicationRepository, groups them under status titles and drives
 * CommunicationsView. load opens two subscriptions through RequestHandler: one delivers each new
 * list, the other the repository's loading state, and both read the cached items so that a refresh
 * does not blank a list already shown. refresh only triggers new fetches, and their results arrive
 * through the subscriptions load created, so load must run first; detachView disposes all of them.
 */
package app.bcm.mapping

import app.base.BasePresenter
import app.communications.CommunicationRepository
import app.util.isNullOrEmpty
import app.util.isZero
import app.util.unboxOrZero
import com.ixrara.clubcard.feature.bcm.data.CommunicationDomain
import com.ixrara.clubcard.feature.bcm.data.CommunicationItem
import com.ixrara.clubcard.feature.bcm.data.CommunicationStatus
import com.ixrara.clubcard.feature.bcm.data.CommunicationTitle
import com.ixrara.clubcard.feature.estatement.model.StatementRepository
import com.ixrara.clubcard.util.LoadingState2
import com.ixrara.clubcard.util.RequestHandler
import app.base.LoadState
import io.reactivex.functions.Consumer
import sk.tesco.clubcard.R
import timber.log.Timber
import javax.inject.Inject

class CommunicationsPresenter @Inject constructor(
        private val subManager: RequestHandler,
        private val communicationsManager: CommunicationRepository,
        private val statementManager: StatementRepository
) : BasePresenter<CommunicationsView>() {

    /**
     * Last list delivered to the view; null until the first emission, and used to decide whether
     * LOADING or ERROR may replace the visible content.
     */
    private var items: List<CommunicationItem>? = null

    override fun detachView() {
        super.detachView()
        subManager.disposeAll()
    }

    fun refresh() {
        subManager.execute(statementManager.fetchStatements())
        communicationsManager.refreshCommunications()
    }

    fun load() {
        subManager.execute(statementManager.fetchStatements())

        subManager.subscribe(communicationsManager.getCommunications()
                .map { transformWithTitles(it) },
                Consumer { communicationItems ->
                    items = communicationItems
                    view?.showState(if (items.isNullOrEmpty()) LoadState.NO_CONTENT else LoadState.CONTENT)
                    view?.showCommunications(items.orEmpty())
                }, Consumer {
                    view?.showState(LoadState.ERROR)
                    Timber.e(it)
                })

        subManager.observe(communicationsManager.getStateSubject(), Consumer {
            when (it.state) {
                // With items cached, LOADING and ERROR leave the screen alone: a pull-to-refresh
                // over three shown items changes nothing until OK arrives and sets CONTENT, which
                // stops the spinner.
                LoadingState2.LOADING -> if (items.isNullOrEmpty()) view?.showState(LoadState.LOADING)
                LoadingState2.ERROR -> if (items.isNullOrEmpty()) view?.showState(LoadState.ERROR)
                LoadingState2.OK -> {
                    // NO_CONTENT needs both a zero from unboxOrZero(it.code) and no cached items;
                    // a non-zero code or any cached item gives CONTENT.
                    val isEmptyAndNoItems = unboxOrZero(it.code).isZero() && items.isNullOrEmpty()
                    view?.showState(if (isEmptyAndNoItems) LoadState.NO_CONTENT else LoadState.CONTENT)
                }
            }
        })
    }

    // Groups the communications by status, putting a title before each non-empty group
    private fun transformWithTitles(list: List<CommunicationDomain>): List<CommunicationItem> {
        // groupBy keeps keys in first-appearance order, so groups follow the input rather than
        // putting ACTIVE first: [INACTIVE a, ACTIVE b, INACTIVE c] becomes [inactive title, a, c,
        // active title, b].
        val mapped = list.groupBy { it.status }

        val grouped = mutableListOf<CommunicationItem>()

        mapped.entries.forEach { entry ->
            when (entry.key) {
            CommunicationStatus.ACTIVE -> {
                if (!isNullOrEmpty(entry.value)) {
                    grouped.add(CommunicationTitle(R.string.communications_title_active))
                    grouped.addAll(entry.value)
                }
            }
            CommunicationStatus.INACTIVE -> {
                if (!isNullOrEmpty(entry.value)) {
                    grouped.add(CommunicationTitle(R.string.communications_title_inactive))
                    grouped.addAll(entry.value)
                }
            }
            // Communications with a null status get no title and are left out of the result.
            null -> {}
        }
        }
        return grouped
    }
}
