/*
 * Loads one communication for the detail view and turns deep links from its media and actions into
 * navigation. loadDetails subscribes through RequestHandler, keeps the result in details, and
 * pushes the text, image, actions and media to the view. Every non-null link first goes to
 * DeepLinkHandler and is then parsed into a Destination. Statement links depend on details already
 * being loaded, because the position, kind and fallback text all come from it. detachView disposes
 * the subscriptions held by RequestHandler.
 */
package app.bcm.mapping

import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.room.EmptyResultSetException
import app.base.BasePresenter
import app.base.DeepLinkHandler
import app.base.navigation.Destination
import app.communications.CommunicationRepository
import com.ixrara.clubcard.feature.bcm.data.CommunicationDomain
import com.ixrara.clubcard.feature.bcm.data.CommunicationKind
import com.ixrara.clubcard.feature.estatement.model.StatementRepository
import com.ixrara.clubcard.util.RequestHandler
import io.reactivex.functions.Consumer
import javax.inject.Inject
import timber.log.Timber

/**
 * Communication details presentation logic holder.
 */
class CommunicationDetailPresenter @Inject constructor(
        private val subManager: RequestHandler,
        private val deepLinkRedirectHandler: DeepLinkHandler,
        private val communicationsManager: CommunicationRepository,
        private val statementManager: StatementRepository
) : BasePresenter<CommunicationDetailView>() {

    /**
     * This is null until loadDetails succeeds, and loadStatement reads it.
     */
    private var details: CommunicationDomain? = null

    override fun detachView() {
        super.detachView()
        subManager.disposeAll()
    }

    fun handleDeepLink(deepLink: String?) {
        // A null link does nothing, not even the DeepLinkHandler call.
        deepLink?.let { link ->
            deepLinkRedirectHandler.handleDeepLink(link)

            val destination = Destination.fromUri(Uri.parse(link))
            when (destination) {
                // Open destination view and log the partner banner
                Destination.WEBSITE -> {
                    // The call is let, not ?.let, so a link without a uri query parameter still
                    // redirects, carrying a null redirect url and a null banner label.
                    Uri.parse(link).getQueryParameter("uri").let { uri ->
                        view?.redirectToDestination(destination, Bundle().apply {
                            putString("key_redirect_url", uri)
                        })

                        // The target URI is what gets logged as the banner label.
                        view?.showPartnerBanner(uri)
                    }
                }
                // Load statement and open statement view
                Destination.STATEMENT -> {
                    loadStatement()
                }
                // Open message detail
                Destination.MESSAGE_DETAIL -> {
                    try {
                        // The first path segment must be an integer; for a path of /42 the id is
                        // 42. A non-numeric segment falls back to the message list below.
                        val messageId = Uri.parse(link).pathSegments[0].toInt()
                        view?.redirectToDestination(destination, Bundle().apply {
                            putInt("key_redirect_id", messageId)
                        })
                    } catch (e: NumberFormatException) {
                        Timber.e(e)

                        // Open message list on fail
                        view?.redirectToDestination(Destination.MESSAGES)
                    }
                }
                else -> view?.redirectToDestination(destination)
            }
        }
    }

    /**
     * Loads communications details
     */
    fun loadDetails() {
        // If no view is attached, nothing is loaded, because commId comes from the view.
        view?.let { currentView ->
            subManager.subscribe(
                    communicationsManager.getCommunication(currentView.commId),

                    Consumer { details ->
                        this.details = details

                        // The view is read again because it may have detached while the request
                        // was running.
                        view?.let { view ->
                            view.showDetails(
                                    details.title,
                                    details.description,
                                    details.titleImage
                            )

                            // Null actions skip showActions entirely, whereas media is always
                            // passed on, and an empty list there hides the media list.
                            details.actions?.let { view.showActions(it.toMutableList()) }
                            view.showMedia(details.media.toMutableList())
                        }
                    },
                    Consumer { throwable ->
                        view?.showGenericError()
                        Timber.e(throwable)
                    }
            )
        }
    }

    private fun loadStatement() {
        // Position -1 is requested when details has not loaded.
        subManager.subscribe(
                statementManager.getStatement(details?.statementPosition ?: -1),
                Consumer { statement ->
                    when (details?.type) {
                        CommunicationKind.ELIGIBLE -> {
                            // An eligible statement without a batchId causes no redirect and shows
                            // no message.
                            statement.batchId?.let {
                                view?.redirectToDestination(
                                        Destination.STATEMENT,
                                        bundleOf("key_statement_batch_id" to it)
                                )
                            }
                        }
                        // A null type means details has not loaded, and in that case
                        // nonEligibleText is null too, so the dialog has no message.
                        CommunicationKind.NON_ELIGIBLE, CommunicationKind.BONUS, null -> {
                            view?.showErrorMessage(details?.nonEligibleText)
                        }
                    }
                },
                Consumer { throwable ->
                    if (throwable is EmptyResultSetException) {
                        // No statement at that position shows the non-eligible text. Any other
                        // failure shows the generic error screen instead.
                        view?.showErrorMessage(details?.nonEligibleText)
                    } else {
                        view?.showGenericError()
                    }
                    // Failures are logged on both branches.
                    Timber.e(throwable)
                }
        )
    }
}
