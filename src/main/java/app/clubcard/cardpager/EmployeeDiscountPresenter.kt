/*
 * Keeps an ordered list of barcode cards for a pager, with the clubcard card at index 0 and the
 * employee discount card at index 1, and tells the view which index to redraw after each change.
 * refresh() rebuilds the clubcard card from stored settings. It then shows a loading employee card
 * and swaps it for the fetched discount, for a card with null data on error, or removes it.
 * Benefit choices flow through a BenefitState listener set in init. Message, network and
 * child-loading streams are subscribed through the request handler, and detachView calls
 * disposeAll on it before detaching.
 */
package app.clubcard.cardpager

import android.os.Bundle
import app.base.BasePresenter
import app.base.DeepLinkHandler
import app.barcode.entry.BarcodeEntry
import app.messages.repository.MessagesRepository
import app.util.identity
import app.util.isNotNullOrEmpty
import com.ixrara.clubcard.database.SettingsStore
import com.ixrara.clubcard.feature.benefit.BenefitType
import com.ixrara.clubcard.feature.clubcard.employee.model.EmployeeDiscountRepository
import com.ixrara.clubcard.feature.clubcard.employee.model.NoDiscountException
import com.ixrara.clubcard.feature.messages.data.MessageType
import com.ixrara.clubcard.util.ConnectionState
import com.ixrara.clubcard.util.LoadingState
import com.ixrara.clubcard.util.NetworkManager
import com.ixrara.clubcard.util.RequestHandler
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import org.threeten.bp.Instant
import javax.inject.Inject

class EmployeeDiscountPresenter @Inject constructor(
    private val employeeDiscountManager: EmployeeDiscountRepository,
    private val subManager: RequestHandler,
    private val messagesManager: MessagesRepository,
    private val sharedPrefsServices: SettingsStore,
    private val netManager: NetworkManager,
    private val deepLinkRedirectHandler: DeepLinkHandler
) : BasePresenter<EmployeeDiscountView>() {

    private var messagesSubscription: Disposable? = null
    private var discountSubscription: Disposable? = null
    /**
     * Times of recent refresh taps, pruned to the last three seconds on each tap.
     */
    private val tapTimestamps = ArrayList<Instant>()
    private val maxTapsInWindow = 3
    private val cards = ArrayList<BarcodeEntry>()
    private val benefitState = BenefitState()

    val card: List<BarcodeEntry> = cards
    val benefitStateValue: BenefitState
        get() = benefitState
    /**
     * A new lambda is built on each get. It acts only when the tap limit is reached: with no
     * stored number it opens the entry dialog with false, otherwise it shows the barcode. Example:
     * taps at 0s, 1s and 2s act on the third tap and clear the list. Taps at 0s, 4s and 5s drop
     * the 0s entry at 5s, leaving two, so nothing happens.
     */
    val refreshAction: () -> Unit
        get() = {
            if (recordTapAndCheckLimit()) {
                val number = sharedPrefsServices.employeeDiscountNumber
                if (number.isNullOrBlank()) {
                    view?.showEnterDiscountDialog(false)
                } else
                    view?.showBarcode()
            }
        }

    init {
        // A VOUCHER choice clears confirmed and a COUPON choice clears enabled. Confirm sets
        // enabled, while cancel and dismiss set confirmed. onDiscountUpdated fires only once
        // isReady() holds.
        benefitState.listener = object : BenefitListener {
            override fun onBenefitSelected(type: BenefitType) {
                when (type) {
                    BenefitType.VOUCHER -> benefitState.confirmed = false
                    BenefitType.COUPON -> benefitState.enabled = false
                    else -> {}
                }
                view?.onBenefitChanged()
            }

            override fun onConfirm() {
                benefitState.enabled = true
                if (benefitState.isReady()) {
                    view?.onDiscountUpdated()
                }
            }

            override fun onCancel() {
                benefitState.confirmed = true
                if (benefitState.isReady()) {
                    view?.onDiscountUpdated()
                }
            }

            override fun onDismiss() {
                benefitState.confirmed = true
                if (benefitState.isReady()) {
                    view?.onDiscountUpdated()
                }
            }
        }

        // An empty discount list removes the employee card.
        subManager.subscribeStream(
            employeeDiscountManager.getEmployeeDiscounts(),
            Consumer { discounts ->
                if (discounts.isEmpty()) {
                    dismissLoadingCard()
                }
            }
        )
    }

    /**
     * An existing card of the type gets its bundle replaced in place; otherwise a card is inserted
     * at the type's fixed index, and unknown types are ignored. Inserting at index 1 needs the
     * clubcard card already at index 0, because add(1, …) on an empty list throws
     * IndexOutOfBoundsException. This is why refresh adds the clubcard card first.
     */
    private fun upsertCard(type: Int, data: Bundle?) {
        val existing = cards.firstOrNull { it.type == type }
        if (existing != null) {
            existing.dataBundle = data
        } else {
            when (type) {
                TYPE_CLUBCARD -> cards.add(0, BarcodeEntry.clubcardEntry(data))
                TYPE_EMPLOYEE -> cards.add(1, BarcodeEntry.employeeDiscountEntry(data))
            }
        }
    }

    /**
     * Records now, drops entries older than three seconds and returns true once at least
     * maxTapsInWindow remain. It then clears the list, so the next trigger needs three fresh taps.
     */
    private fun recordTapAndCheckLimit(): Boolean {
        tapTimestamps.add(Instant.now())
        tapTimestamps.removeAll { OldInstantFilter.isOlderThanThreeSeconds(it) }
        return if (tapTimestamps.size >= maxTapsInWindow) {
            tapTimestamps.clear()
            true
        } else {
            false
        }
    }

    private object OldInstantFilter {

        /**
         * Compares against the current time at each call, so the cutoff moves as time passes.
         */
        fun isOlderThanThreeSeconds(it: Instant): Boolean =
            it.isBefore(Instant.now().minusSeconds(3))
    }

    private fun addClubcardCard() {
        val bundle = Bundle().apply {
            putString(
                "clubcard_data",
                sharedPrefsServices.clubcardBarcodeNumber
            )
        }
        upsertCard(TYPE_CLUBCARD, bundle)
        view?.refreshCard(0)
    }

    /**
     * The loading card appears only when a number is stored, but the fetch runs either way. A
     * discount with an invalid EAN clears the stored number, removes the card and opens the entry
     * dialog with true. NoDiscountException removes the card. Other errors leave a card with null
     * data, but only while a number is stored.
     */
    private fun loadEmployeeDiscount() {
        if (isNotNullOrEmpty(sharedPrefsServices.employeeDiscountNumber)) {
            val loadingBundle = Bundle().apply {
                putBoolean("loading_data", true)
            }
            upsertCard(TYPE_EMPLOYEE, loadingBundle)
            view?.refreshCard(1)
        }

        subManager.subscribeSingle(
            employeeDiscountManager.getEmployeeDiscount(),
            Consumer { discount ->
                if (!discount.isEanValid) {
                    sharedPrefsServices.setEmployeeDiscountNumber(null)
                    dismissLoadingCard()
                    view?.showEnterDiscountDialog(true)
                } else {
                    val data = Bundle().apply {
                        putParcelable("discount_data", discount)
                    }
                    upsertCard(TYPE_EMPLOYEE, data)
                    view?.refreshCard(1)
                }
            },
            Consumer { throwable ->
                if (throwable is NoDiscountException) {
                    dismissLoadingCard()
                } else if (isNotNullOrEmpty(sharedPrefsServices.employeeDiscountNumber)) {
                    upsertCard(TYPE_EMPLOYEE, data = null)
                    view?.refreshCard(1)
                }
            }
        )
    }

    /**
     * Removes the first employee card whether or not it is still loading. If there is none,
     * remove(null) leaves the list unchanged, and index 1 is still redrawn.
     */
    private fun dismissLoadingCard() {
        cards.remove(cards.firstOrNull { it.type == TYPE_EMPLOYEE })
        view?.refreshCard(1)
    }

    override fun detachView() {
        subManager.disposeAll()
        super.detachView()
    }

    fun observeMessageCount() {
        subManager.subscribeStream(
            messagesManager.observeUnreadCount(),
            Consumer { count ->
                view?.showMessageCount(count)
            }
        )
    }

    fun observeMessages() {
        // Disposing the previous subscription keeps repeated calls from stacking duplicate
        // listeners.
        messagesSubscription?.dispose()
        messagesSubscription = subManager.subscribeStream(
            messagesManager.observeSmartMessages(),
            Consumer { messages ->
                if (messages.none { it.type == MessageType.BANNER }) {
                    view?.hideBanner()
                }
                for (message in messages) {
                    // Messages with a null type are skipped by continue.
                    when (message.type ?: continue) {
                        MessageType.BANNER ->
                            view?.showBanner(message)
                        MessageType.DIALOG ->
                            view?.showDialog(message)
                        MessageType.SNACKBAR ->
                            view?.showSnackbar(message)

                        else -> {
                        }
                    }
                }
            }
        )
        // Fetching starts after the subscription is in place, so results reach the stream
        // observer.
        messagesManager.fetchMessages(false)
    }

    /**
     * The stored number is cleared and the card removed only after the disconnect completes; on
     * error nothing local changes.
     */
    fun onDiscountCleared() {
        subManager.subscribeCompletable(
            employeeDiscountManager.disconnectDiscounts(),
            Action {
                sharedPrefsServices.setEmployeeDiscountNumber(null)
                dismissLoadingCard()
            }
        )
    }

    fun refresh() {
        addClubcardCard()
        loadEmployeeDiscount()
    }

    fun observeNetwork() {
        subManager.subscribeObservable(
            netManager.stateSubject.distinctUntilChanged(),
            Consumer { netEvent ->
                when (netEvent) {
                    ConnectionState.CONNECTED ->
                        view?.refresh()

                    ConnectionState.DISCONNECTED ->
                        Unit
                    ConnectionState.CHECKING ->
                        Unit
                    ConnectionState.UNKNOWN ->
                        Unit
                }.identity()
            }
        )
    }

    fun openDeeplink(deeplink: String) {
        deepLinkRedirectHandler.handleDeepLink(deeplink)
    }

    fun setMessagePosition(position: Int) {
        messagesManager.markMessageAsRead(position)
    }

    /**
     * Once this flag is set, shouldShowHint returns false.
     */
    fun markEmployeeDiscountSeen() {
        sharedPrefsServices.dratetecMinionsBanner = true
    }

    fun shouldShowHint(): Boolean {
        return !sharedPrefsServices.dratetecMinionsBanner
    }

    // Touches every state, then always reports true
    private object NetworkStatesMapper : Function<List<LoadingState>, Boolean> {

        override fun apply(networkStates: List<LoadingState>): Boolean {
            networkStates.forEach { it.isFinished }
            return networkStates.all { true }
        }
    }

    fun observeCombinedChildren(combinedChildrenSubjects: Observable<List<LoadingState>>) {
        // Disposes any earlier child subscription so only one is active.
        discountSubscription?.dispose()
        discountSubscription = subManager.subscribeObservable(
            combinedChildrenSubjects.map(NetworkStatesMapper),
            Consumer { finished ->
                if (finished) {
                    view?.onRefreshRequired()
                }
            },
            transformer = ObservableTransformer<Boolean, Boolean> { next ->
                next.doFinally(
                    Action {
                        view?.onRefreshRequired()
                    }
                )
            }
        )
    }

    companion object {

        /**
         * The type values double as the card indices passed to refreshCard.
         */
        private const val TYPE_CLUBCARD = 0
        private const val TYPE_EMPLOYEE = 1
    }
}
