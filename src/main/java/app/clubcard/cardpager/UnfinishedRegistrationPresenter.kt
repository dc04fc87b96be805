/*
 * Drives the unfinished-registration screen by polling the backend until the card's registration
 * settles, then logging the user in. initialise stamps the first visit time, shows the
 * account-updated text once that stamp is more than 15 minutes old, and runs
 * checkCardRegistration. Pending card statuses and fetch errors start a 30-second timer whose
 * onFinish runs the check again. Settled statuses go on to an account-status check that either
 * logs in and opens home or shows an error popup. All requests go through subManager, and
 * detachView disposes them and cancels the timer.
 */
package app.clubcard.cardpager

import android.os.CountDownTimer
import app.base.BasePresenter
import app.util.isNotNullOrEmpty
import com.ixrara.clubcard.api.RetrofitException
import com.ixrara.clubcard.api.login.LoginRequestBody
import com.ixrara.clubcard.database.SettingsStore
import com.ixrara.clubcard.feature.auth.AuthManager
import com.ixrara.clubcard.feature.registration.data.api.ClubcardRegistrationStatus
import com.ixrara.clubcard.feature.registration.data.api.McaStatus
import com.ixrara.clubcard.feature.registration.model.RegistrationRepository
import com.ixrara.clubcard.util.AccountStatus
import com.ixrara.clubcard.util.RequestHandler
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import javax.inject.Inject
import org.threeten.bp.LocalDateTime
import sk.tesco.clubcard.R

class UnfinishedRegistrationPresenter @Inject constructor(
    private val subManager: RequestHandler,
    private val authManager: AuthManager,
    private val registrationManager: RegistrationRepository,
    private val sharedPrefsServices: SettingsStore
) :
    BasePresenter<UnfinishedRegistrationView>() {

    /**
     * Only onFinish matters: 30000 ms after start() it re-runs the card check, giving one poll
     * every 30 seconds; ticks are ignored.
     */
    private val countDownTimer: CountDownTimer =
        object : CountDownTimer(30000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                checkCardRegistration()
            }
        }

    private var disposable: Disposable? = null

    override fun detachView() {
        // Disposing and cancelling here stop a pending response or the timer from reaching a
        // detached view or restarting polling.
        subManager.disposeAll()
        disposable?.dispose()
        countDownTimer.cancel()
        super.detachView()
    }

    private fun showUnfinishedIfStale() {

        // The stored value is a LocalDateTime string; parse cannot read an empty one, so
        // initialise must store a timestamp before this runs.
        val dateTime = LocalDateTime.parse(sharedPrefsServices.unfinishedRegistrationTimestamp)
        // Example: stamped at 10:00, a check at 10:16 shows the message, and one at exactly 10:15
        // does not.
        if (LocalDateTime.now().isAfter(dateTime.plusMinutes(15))) {
            view?.showAccountUpdatedMessage()
        }
    }

    private fun checkCardRegistration() {
        // With no stored barcode, nothing is requested and the timer is not started, so polling
        // stops.
        if (isNotNullOrEmpty(sharedPrefsServices.clubcardBarcodeNumber)) {
            subManager.subscribe(
                registrationManager.fetchClubcardDetails(
                    sharedPrefsServices.clubcardBarcodeNumber
                ), { responseClubcard ->
                    when (responseClubcard.status) {
                        // These statuses end polling and hand over to the account-status check.
                        ClubcardRegistrationStatus.ERROR_PROCESSING_THE_REQUEST,
                        ClubcardRegistrationStatus.MCA_ACTIVATION_FAILED,
                        ClubcardRegistrationStatus.MCA_ACTIVATION_ALREADY_DONE,
                        ClubcardRegistrationStatus.CARD_ALREADY_REGISTERED,
                        ClubcardRegistrationStatus.MCA_ACTIVATION_PASSED,
                        ClubcardRegistrationStatus.ERROR_INVALID_CC_NUMBER_FORMAT,
                        ClubcardRegistrationStatus.ERROR_CC_NUMBER_NOT_FOUND -> {
                            // The stored userName and password fill the cardNumber and dobString
                            // parameters.
                            checkRegistrationProgress(
                                sharedPrefsServices.userName,
                                sharedPrefsServices.password
                            )
                        }

                        ClubcardRegistrationStatus.CARD_REGISTERED_CC_REGISTERED,
                        ClubcardRegistrationStatus.CARD_NOT_REGISTERED_NGC_IN_PROGRESS,
                        ClubcardRegistrationStatus.CARD_NOT_REGISTERED_NGC_REJECTED -> {
                            // Still pending: wait 30 seconds and check again.
                            countDownTimer.start()
                        }

                        else -> {
                            // No action required for other cases
                        }
                    }
                }, { t ->
                view?.showErrorDialog(t.message)
                // A failed fetch shows the error and keeps polling.
                countDownTimer.start()
            })
        }
    }

    fun initialise() {
        // Only the first visit is stamped, so the 15-minute window counts from then until a
        // successful login clears the value.
        if (sharedPrefsServices.unfinishedRegistrationTimestamp.isEmpty()) {
            sharedPrefsServices.setUnfinishedRegistrationTimestamp(
                LocalDateTime.now().toString())
        }
        showUnfinishedIfStale()
        checkCardRegistration()
    }

    private fun performLogin() {
        val body =
            LoginRequestBody.builder()
                .clubcardNumber(authManager.clubcardNumber)
                .password(authManager.password)
                .email(authManager.email)
                .build()

        subManager.subscribe(
            authManager.login(body), {
                // Clearing the stamp lets a later unfinished registration start a fresh 15-minute
                // window.
                sharedPrefsServices.setUnfinishedRegistrationTimestamp("")

                view?.openHome()
            }, createErrorHandler()
        )
    }

    private fun checkRegistrationProgress(cardNumber: String, dobString: String) {

        subManager.subscribe(
            registrationManager.getAccountStatus(cardNumber, dobString), {
                when (it.status) {

                    McaStatus.ACTIVATED -> {
                        // Only ACTIVATED leads to login; unlisted statuses end polling without any
                        // UI.
                        performLogin()
                    }

                    McaStatus.BANNED, McaStatus.ELIGIBLE, McaStatus.NOT_ELIGIBLE, McaStatus.LEFT_SCHEME -> {
                        // No negative callback is given, so the left button triggers nothing in
                        // this presenter.
                        view?.showErrorPopup(
                            iconResId = R.drawable.ic_tesco_sad_face_red,
                            titleResId = R.string.registration_unfinished_error_popup_title,
                            messageResId = R.string.registration_unfinished_error_popup_message,
                            positiveButtonResId = R.string.registration_unfinished_error_right_button_text,
                            negativeButtonResId = R.string.registration_unfinished_error_left_button_text,
                            onPositiveClick = {
                                view?.openNextScreen()
                            }
                        )
                    }

                    else -> {
                        // No action required for other cases
                    }
                }
            }, { t ->
                view?.showErrorDialog(t.message)
                // Unlike login errors, a failed status check restarts the 30-second poll.
                countDownTimer.start()
            })
    }
    private fun handleBlockedMessage(errorMessage: String?) {
        // A 403 counts as blocked only when the server's message equals the BLOCKED status
        // message; otherwise nothing is shown.
        if (errorMessage != null && errorMessage == AccountStatus.BLOCKED.message) {
            view?.navigateToBlocked()
        }
    }


    private fun createErrorHandler(): Consumer<Throwable> {

        // Used only for login failures, which never restart polling; each failure is tracked
        // before it is mapped to UI.
        return Consumer { t ->
            view?.trackRefreshFailure()
            if (t is RetrofitException) {
                val retrofitException = t as RetrofitException

                // A missing response gives a null code, which falls to the generic error dialog.
                when (retrofitException.response?.code()) {
                    400, 401 -> {
                        // Wrong credentials are shown through the host's login-failed dialog.
                        view?.setActivityTitle(R.string.login_incorrect_credentials_dialog_message)
                    }
                    408 -> {
                        view?.showSnackbar(R.string.network_error_connection)
                    }
                    403 -> {
                        handleBlockedMessage(retrofitException.serverError?.message)
                    }
                    else -> {
                        view?.showErrorDialog(t.message)
                    }
                }
            } else {
                view?.showErrorDialog(t.message)
            }
        }

    }
}
