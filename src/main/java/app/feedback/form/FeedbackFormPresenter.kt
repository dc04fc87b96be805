/*
 * Backs the feedback form: it counts message characters as the user types and submits the trimmed
 * message with its category mapped to a request type. Both streams go through RequestHandler, and
 * each callback reads view again, so nothing happens if the view has been detached.
 */
package app.feedback.form

import app.base.BasePresenter
import app.feedback.form.request.SubmitFeedbackRequest
import com.ixrara.clubcard.api.services.ClubcardApi
import com.ixrara.clubcard.util.RequestHandler
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.CompletableTransformer
import javax.inject.Inject
import sk.tesco.clubcard.R

class FeedbackFormPresenter @Inject constructor(
    private val subManager: RequestHandler,
    private val clubcardInterface: ClubcardApi
) : BasePresenter<FeedbackFormView>() {

    /**
     * Maps the checked radio id to the request type, for example the technical button gives
     * "error"; any other id, such as -1 when nothing is checked, throws before a request is built.
     */
    private fun toFeedbackType(radioButtonId: Int): String = when (radioButtonId) {
        R.id.radioCategoryTechnical -> "error"
        R.id.radioCategoryGeneral -> "general"
        else -> throw IllegalStateException("Not supported feedback type")
    }

    fun observeCharCount() {
        // Does nothing if no view is attached when this is called.
        view?.let { currentView ->
            subManager.subscribe(
                currentView.observeMessageChanges(),
                Consumer<CharSequence> {
                    val length = it?.length
                    view?.showCharCount(length)
                    // Typing "hi" shows 2 and enables send, while deleting all the text gives 0
                    // and disables it.
                    view?.setSendEnabled(length != 0)
                }
            )
        }
    }

    fun sendFeedback(body: String, checkedId: Int) {
        // Loading shows when the call is subscribed and hides on success or error; on success the
        // form is cleared before the confirmation appears.
        subManager.execute(
            clubcardInterface.sendFeedback(
                SubmitFeedbackRequest(
                    body = body.trim(),
                    type = toFeedbackType(checkedId)
                )
            ), Action {
                view?.clearForm()
                view?.showMessage(R.string.fragment_feedback_form_submit_success_message)
            },
            Consumer<Throwable> {
                view?.let { view ->
                    view.showMessage(R.string.fragment_feedback_form_submit_fail_message)
                }
            },
            CompletableTransformer { completable ->
                completable.doOnSubscribe(Consumer { view?.showLoading() })
                    .doOnTerminate(Action { view?.hideLoading() })
            }
        )
    }
}
