/*
 * Coordinates the main screen of the clubcard app by turning push intents, deep links, network
 * state, account status and login events into calls on the attached MainView. Construction starts
 * the app UUID, review-event and user-data subscriptions and bumps the launch counter. The host
 * screen then calls subscribeToStreams to start the long-lived observers, and calls the query
 * methods to choose tabs and menus for the current login state. Account-status handling writes
 * authManager.failureReason, and handleLoginState reads it later to choose the partial-login
 * screen. Every subscription goes through subManager, and detachView disposes them all.
 */
package com.ixrara.clubcard.activity.main

import android.content.Intent
import androidx.fragment.app.FragmentManager
import app.auth.rating.RatingPromptChecker
import app.base.BasePresenter
import app.base.ConfigRepository
import app.base.DeepLinkHandler
import app.base.FragmentEventTracker
import app.base.MessageLogSyncer
import app.base.NotificationSettings
import app.base.navigation.Destination
import app.calendar.CalendarManager
import app.campaign.db.CampaignsRepository
import app.fcm.manager.FcmManager
import app.messages.repository.MessagesRepository
import app.util.getAppRegion
import app.util.getLanguageCode
import app.util.pushPayload
import app.util.identity
import app.util.isNotNullOrEmpty
import app.util.runIfAllNonNull
import com.facebook.applinks.AppLinkData
import com.ixrara.clubcard.database.SettingsStore
import com.ixrara.clubcard.feature.auth.AuthEvent
import com.ixrara.clubcard.feature.auth.AuthManager
import com.ixrara.clubcard.feature.auth.LoginFailureReason
import com.ixrara.clubcard.feature.auth.LoginState
import com.ixrara.clubcard.feature.benefit.voucher.CouponRepository
import com.ixrara.clubcard.feature.benefit.voucher.QrCampaignRepository
import com.ixrara.clubcard.feature.benefit.voucher.VoucherRepository
import com.ixrara.clubcard.feature.estatement.model.StatementRepository
import com.ixrara.clubcard.util.AccountStatus
import com.ixrara.clubcard.util.AccountStatusStore
import com.ixrara.clubcard.util.AppUtils
import com.ixrara.clubcard.util.ConnectionState
import com.ixrara.clubcard.util.getCutoffDate
import com.ixrara.clubcard.util.Language
import com.ixrara.clubcard.util.NetworkManager
import com.ixrara.clubcard.util.RequestHandler
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function3
import javax.inject.Inject
import org.threeten.bp.OffsetDateTime
import sk.tesco.clubcard.R
import timber.log.Timber

/**
 * fcmManager and pushNotificationManager have the same type. The first attaches tags and notifies
 * users about push messages. The second is read only for isPushEnabled in saveCurrentDate.
 */
class MainPresenter @Inject constructor(
    private val netManager: NetworkManager,
    private val accountStateManager: AccountStatusStore,
    private val fcmManager: FcmManager,
    private val subManager: RequestHandler,
    private val messagesManager: MessagesRepository,
    private val authManager: AuthManager,
    private val sharedPrefsServices: SettingsStore,
    private val logManager: MessageLogSyncer,
    private val campaignsManager: CampaignsRepository,
    private val statementManager: StatementRepository,
    private val remoteConfigManager: ConfigRepository,
    private val fragmentRefreshManager: FragmentEventTracker,
    private val deepLinkRedirectHandler: DeepLinkHandler,
    private val loginTrackingManager: NotificationSettings,
    private val vouchersManager: VoucherRepository,
    private val couponsManager: CouponRepository,
    private val qrCampaignManager: QrCampaignRepository,
    private val calendarManager: CalendarManager,
    private val rateDialogManager: RatingPromptChecker,
    private val pushNotificationManager: FcmManager
) : BasePresenter<MainView>() {

    init {
        // Each review-dialog event starts a new checkEligibility subscription, so the rating
        // request can be made more than once per presenter.
        subManager.subscribe(fragmentRefreshManager.getReviewDialogEvents(), Consumer { checkEligibility() })
        // Persists the UUID that authManager emits, so the settings store holds the latest value.
        subManager.subscribeWithErrorHandler(
            authManager.getAppUuid(),
            Consumer { sharedPrefsServices.setAppUuid(it) }
        )
        subscribeToAuthState()
        // When nobody is logged in at construction, the tracked notification setting is forced
        // off.
        if (!isLoggedIn()) loginTrackingManager.setNotificationEnabled(false)
        // Adds one per presenter construction, not one per process start.
        sharedPrefsServices.setAppLaunchCount(sharedPrefsServices.appLaunchCount + 1)
    }

    /**
     * Called at construction and again after each AUTH_SUCCESSFUL event, so user data is refreshed
     * after every login. Errors are only logged through ErrorLogger.
     */
    private fun subscribeToAuthState() {
        subManager.subscribeCompletable(
            model = authManager.refreshUserData(),
            onError = ErrorLogger
        )
    }

    /**
     * Copies whether push is enabled into notificationConsentGiven. It stores no date.
     */
    private fun saveCurrentDate() {
        sharedPrefsServices.notificationConsentGiven = pushNotificationManager.isPushEnabled
    }

    /**
     * Used only by handleAccountErrors, where the minimalStable check shows the force-update
     * screen.
     */
    private fun showMainView() = view?.showForceUpdate()
    /**
     * Used for the softer minimalStableWithWarning case, which shows a dismissable update dialog
     * instead.
     */
    private fun showLoadingView() = view?.showUpdateDialog()

    // True during the 68 days that follow the cutoff date
    private fun isWithinWindow(): Boolean {
        val now = OffsetDateTime.now()
        val start = getCutoffDate()
        // A null cutoff date gives false. Both ends are exclusive: with a cutoff at midnight, a
        // time 68 days later at exactly midnight is outside the window.
        return start?.let { now.isAfter(it) && now.isBefore(it.plusDays(68)) } ?: false
    }

    /**
     * Shared error consumer for refreshUserData. It only logs, so a failed refresh leaves the
     * screen unchanged.
     */
    object ErrorLogger : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            Timber.e(e)
        }
    }

    /**
     * Nothing happens without a push payload that names a pushDirect. The payload extra is removed
     * at the end so the handled intent carries no payload afterwards.
     */
    fun handleReceivedIntent(receivedIntent: Intent) {
        with(receivedIntent) {
            val payload = pushPayload
            if (payload?.pushDirect == null) return
            // A VIEW direction defers to the intent URI, so the destination comes from data rather
            // than from the payload.
            val pushDirectType =
                if (payload.pushDirect == Destination.VIEW) Destination.fromUri(data)
                else payload.pushDirect

            // For ACTION_VIEW the URI string is used, otherwise the action string. A null URI or
            // action becomes the text "null" through Kotlin's nullable toString.
            val deepLinkFromPush =
                if (action == Intent.ACTION_VIEW) data.toString()
                else (action as String?).toString()

            // Runs before the destination switch, so the deep-link handler sees every push,
            // including ones that open nothing below.
            handleDeeplink(deepLinkFromPush)

            when (pushDirectType) {
                Destination.PROMOTIONS -> view?.selectPromotionsTab()
                Destination.VOUCHERS -> view?.showVoucherList()
                Destination.COUPONS -> view?.showCouponList()
                Destination.TALLERIO -> view?.showLeaflets()

                // A null or empty website opens nothing.
                Destination.WEBSITE -> payload.website
                    .takeIf { isNotNullOrEmpty(it) }
                    ?.also { view?.openWebsite(it) }
                Destination.MESSAGES -> view?.showMessages()
                // An id of -1 only shows the messages. Any other id shows the messages first and
                // then the message detail. A null id does nothing. toInt keeps only the low 32 bits
                // of the Long.
                Destination.MESSAGE_DETAIL -> payload.internalMessageId
                    ?.let {
                        if (it != -1L) {
                            view?.showMessages()
                            view?.showMessageDetail(it.toInt())
                        } else {
                            view?.showMessages()
                        }
                    }

                // When logged out, these two destinations do nothing here.
                Destination.TELTAFEN, Destination.CALENDAR -> {
                    if (isLoggedIn()) view?.showCampaigns()
                }
                // A null pushDirectType shares the HOME branch.
                Destination.HOME, null -> view?.selectHomeTab()
                Destination.CAMPAIGN -> view?.showCampaigns()
                Destination.COMMUNICATIONS -> {
                    if (isLoggedIn()) view?.selectCommunicationsTab()
                }
                Destination.COMMUNICATIONS_DETAILS -> {
                    if (isLoggedIn()) {
                        // The detail needs a numeric last path segment. Anything else, or a missing
                        // URI, shows the communications tab and logs instead.
                        val pathSegment = data?.lastPathSegment?.toIntOrNull()
                        if (pathSegment != null)
                            view?.showCommunicationDetail(pathSegment)
                        else {
                            view?.selectCommunicationsTab()
                            Timber.e("Cannot go to communication without an ID. Received id: " + pathSegment + " ")
                        }
                    }
                }
                Destination.STATEMENT -> {
                    if (isLoggedIn()) {
                        // Unlike COMMUNICATIONS_DETAILS, a missing or non-numeric segment still
                        // calls showStatementPoints, with a null id.
                        val msgId = data?.lastPathSegment?.toIntOrNull()
                        view?.showStatementPoints(msgId, false)
                    }
                }
                // The login-state check reads authManager directly, which gives the same result as
                // isLoggedIn().
                Destination.REGISTRATION_ACTIVATION -> {
                    // REGISTRATION_ACTIVATION navigates only when the user is not logged in.
                    if (!authManager.loginState.isUserLoggedIn()) {
                        view?.startRegistration()
                    }
                }
                else -> Unit

            }
            // Runs after the switch for every destination. Any id except -1 is passed to
            // notifyUser, cut to its low 32 bits by toInt.
            payload.internalMessageId
                ?.takeIf { it != -1L }
                ?.also { fcmManager.notifyUser(it.toInt()) }

            removeExtra("fcm_data_payload")

        }

    }

    /**
     * Uses the same remote-config flags as getHiddenTabs, so the two must change together. For
     * example, with campaigns hidden, CAMPAIGNS is both disabled here and listed there.
     */
    fun isTabEnabled(itemClicked: MainTab): Boolean = when (itemClicked) {
        MainTab.CAMPAIGNS -> remoteConfigManager.isCampaignsVisible
        MainTab.COMMUNICATIONS -> remoteConfigManager.isStatementEnabled
        else -> true
    }

    fun isLoggedIn() = authManager.loginState.isUserLoggedIn()

    /**
     * Despite the name, this only forwards the fragment manager to fragmentRefreshManager.
     */
    fun showDialogs(supportFragmentManager: FragmentManager) {
        fragmentRefreshManager.onFragmentChanged(supportFragmentManager)
    }

    /**
     * Must be called once the view is attached. Subscriptions made here are lost on detachView and
     * need a new call. The ones made in init are not re-created by this method.
     */
    fun subscribeToStreams() {
        // distinctUntilChanged drops repeated states, so CONNECTED, CONNECTED shows the connected
        // state once.
        subManager.subscribeObservable(
            model = netManager.stateSubject.distinctUntilChanged(),
            onNext =
            Consumer { connectionEvent ->
                when (connectionEvent) {
                    ConnectionState.CONNECTED -> view?.showConnected()
                    ConnectionState.CHECKING -> Timber.d("subscribeToNetEvents (line " + 40 + "): CHECKING")
                    ConnectionState.UNKNOWN -> Timber.d("subscribeToNetEvents (line " + 40 + "): UNKNOWN")
                    ConnectionState.DISCONNECTED -> view?.showDisconnected()
                    // A null state is ignored.
                    null -> Unit
                }
            }
        )

        // distinctUntilChanged means a status that repeats, such as LOCKED then LOCKED, shows its
        // dialog only once.
        subManager.subscribeObservable(
            model = accountStateManager.getStatusStream().distinctUntilChanged(),

            onNext = Consumer { accountEvent ->
                when (accountEvent) {
                    AccountStatus.UNFINISHED_REGISTRATION -> Timber.d("stateSubject called with: accountEvent = [" + accountEvent + "]")
                    AccountStatus.HEALTHY -> Timber.d("stateSubject called with: accountEvent = [" + accountEvent + "]")
                    // The session is cleared and the reason is stored, so a later handleLoginState
                    // in PARTIALLY_LOGGED_IN clears the back stack for LEFT_SCHEME.
                    AccountStatus.LEFT_SCHEME -> {
                        with(authManager) {
                            clearSession()
                            failureReason = LoginFailureReason.LEFT_SCHEME
                        }
                        view?.removeTabFragments(listOf(MainTab.MORE))

                        view?.showTwoButtonDialog(
                            R.string.login_fail_left_title,
                            R.string.login_fail_left_message,
                            R.string.login_fail_left_positive_button_label,
                            R.string.login_fail_left_negative_button_label
                        )
                    }
                    // BLOCKED uses a full logout and sets no failure reason. The bottom menu is
                    // rebuilt with no tab selected.
                    AccountStatus.BLOCKED -> {
                        authManager.logout()
                        view?.clearBackStack2()
                        view?.updateBottomNavigation(null)
                    }
                    AccountStatus.BANNED_MCA -> {
                        with(authManager) {
                            clearSession()
                            failureReason = LoginFailureReason.BANNED_MCA
                        }
                        view?.removeTabFragments(listOf(MainTab.MORE))
                        view?.showTwoButtonDialog(
                            R.string.login_fail_banned_title,
                            R.string.login_fail_banned_message,
                            R.string.login_fail_banned_positive_button_label,
                            R.string.login_fail_banned_negative_button_label
                        )
                    }
                    // LOCKED keeps the session and only records LOCKED_ACCOUNT, which
                    // handleLoginState turns into showLockedAccount. The view drops three tab
                    // fragments.
                    AccountStatus.LOCKED -> {

                        authManager.failureReason = LoginFailureReason.LOCKED_ACCOUNT
                        view?.removeTabFragments(
                            listOf(
                                MainTab.CAMPAIGNS,
                                MainTab.COMMUNICATIONS,
                                MainTab.MORE
                            )
                        )
                        view?.showBlockedAccountDialog()
                        Timber.d("stateSubject called with: accountEvent = [" + accountEvent + "]")

                    }
                    // The stored INVALID_PASSWORD reason makes handleLoginState clear the back
                    // stack. After the dialog, onLoginFailed rebuilds the menu.
                    AccountStatus.INCORRECT_LOGIN -> {
                        with(authManager) {
                            clearSession()
                            failureReason = LoginFailureReason.INVALID_PASSWORD
                        }
                        view?.removeTabFragments(listOf(MainTab.MORE))
                        view?.showLoginFailedDialog(R.string.login_incorrect_credentials_logout_dialog_message)
                    }

                    else -> Timber.d("subscribeToAccountState (line " + 40 + "): UNKNOWN")

                }.identity()
            }
        )

        // Reacts to each auth event from authManager. Every event first calls the view's own
        // showMainView member, not this presenter's private one, which shows the force-update
        // screen.
        subManager.subscribe(
            model = authManager.eventSubject,
            onNext = Consumer { loginEvent ->
                with(view) {
                    this?.showMainView()
                    // The home-screen widget shows the card only while signed in.
                    if (loginEvent != AuthEvent.AUTH_PARTIAL) this?.updateWidget()
                    when (loginEvent) {
                        AuthEvent.LOGOUT_SUCCESSFUL -> {
                            this?.clearAnalyticsClubcard()
                            showHomeTab()
                        }
                        // Order matters: messages are fetched and user data refreshed before the
                        // menu switches to the landing screen. maybeShowPrompt runs last, when
                        // isUserLoggedIn already holds.
                        AuthEvent.AUTH_SUCCESSFUL -> {
                            messagesManager.fetchMessages(true)
                            subscribeToAuthState()
                            view?.updateBottomNavigation(authManager.getLandingScreen())
                            view?.removeTabFragments(listOf(MainTab.MORE))
                            maybeShowPrompt()
                        }

                        AuthEvent.LOGOUT_SILENT_SUCCESSFUL -> {
                            view?.showBlockedAccountDialog()
                            view?.removeTabFragments(listOf(MainTab.MORE))
                        }
                        // A partial login drops all four tab fragments and every dot, so nothing
                        // from the previous account stays visible.
                        AuthEvent.AUTH_PARTIAL -> {
                            view?.removeTabFragments(
                                listOf(
                                    MainTab.HOME,
                                    MainTab.CAMPAIGNS,
                                    MainTab.COMMUNICATIONS,
                                    MainTab.MORE
                                )
                            )
                            view?.clearTabDots()
                        }
                    }
                }
            }
        )
        // The campaigns dot follows each value emitted by observeCanClaim: true shows it, false
        // clears it.
        subManager.subscribeStream(
            model = campaignsManager.observeCanClaim(),
            onNext = Consumer { hasNewCampaigns ->
                if (hasNewCampaigns) view?.showTabDot(MainTab.CAMPAIGNS)
                else view?.clearTabDot(MainTab.CAMPAIGNS)
            }

        )

        // The communications dot is set from hasStatements in the same way, with errors left to
        // subscribeWithErrorHandler.
        subManager.subscribeWithErrorHandler(
            model = statementManager.hasStatements(),
            onNext = Consumer { hasStatements ->
                if (hasStatements) {
                    view?.showTabDot(MainTab.COMMUNICATIONS)
                } else {
                    view?.clearTabDot(MainTab.COMMUNICATIONS)
                }
            }
        )

    }

    /**
     * All three conditions must hold: push allowed, the attach flag still set, and a known FCM
     * instance id. The flag is cleared only when attaching completes. A failed attach leaves it
     * set, so a later call tries again.
     */
    fun attachFcmTags() {
        if (sharedPrefsServices.pushPreference &&
            sharedPrefsServices.pushAttachWorkaround &&
            sharedPrefsServices.fcmInstanceId.isNotEmpty()
        ) {
            // A missing clubcard number is sent as a single empty-string tag.
            subManager.subscribeCompletable(
                model = fcmManager.attachTagsToFcm(arrayListOf(authManager.clubcardNumber.orEmpty()))
                    .doOnComplete {
                        sharedPrefsServices.pushAttachWorkaround = false
                    }
            )
        }
    }

    /**
     * Switches to the region's native language only when the current language code is not
     * supported. A supported code changes nothing.
     */
    fun checkNativeLanguage() {
        if (!Language.isSupportedLanguageCode(getLanguageCode())) {
            view?.applyLanguage(getAppRegion().nativeLanguage)
        }
    }

    /**
     * Selects HOME first, then drops the HOME, CAMPAIGNS and COMMUNICATIONS fragments and every
     * dot, so the next visit to those tabs rebuilds them for the new state.
     */
    fun showHomeTab() {
        view?.updateBottomNavigation(MainTab.HOME)
        view?.removeTabFragments(listOf(MainTab.HOME, MainTab.CAMPAIGNS, MainTab.COMMUNICATIONS))
        view?.clearTabDots()
    }

    /**
     * After a failed-login dialog is closed, the session is already cleared, so the bottom menu is
     * rebuilt for the logged-out state without selecting a tab.
     */
    fun onLoginFailed() {
        view?.updateBottomNavigation(null)
    }

    /**
     * Also called from handleReceivedIntent with the string built from the push.
     */
    fun handleDeeplink(deeplink: String) {
        deepLinkRedirectHandler.handleDeepLink(deeplink)
    }

    /**
     * Runs when the user leaves the promotions tab: a promotions or tallerio link that the tab did
     * not take is dropped, so it does not choose the tab on a later visit.
     */
    fun onBackAction() {
        deepLinkRedirectHandler.consumePendingDeepLink(Destination.PROMOTIONS, Destination.TALLERIO)
    }

    /**
     * Starts one log sync; errors go to whatever default handling subscribeCompletable applies.
     */
    fun subscribeToLogs() {
        subManager.subscribeCompletable(
            model = logManager.syncLogs()
        )
    }

    /**
     * True until onboardingShown is set, which happens outside this presenter.
     */
    fun shouldShowIntro() = !sharedPrefsServices.onboardingShown

    /**
     * Subscriptions are disposed before the base class detaches the view, so no callback runs
     * against a detached view.
     */
    override fun detachView() {
        subManager.disposeAll()
        super.detachView()
    }

    /**
     * The flag is set before the tutorial is shown, so the tutorial appears at most once. Its
     * window is the 68 days after the cutoff, and a null cutoff date disables it.
     */
    fun maybeShowPrompt() {
        if (!sharedPrefsServices.dratetecMinionsTutorial &&
            authManager.loginState.isUserLoggedIn() &&
            isWithinWindow()
        ) {
            sharedPrefsServices.dratetecMinionsTutorial = true
            view?.showCampaignTutorial()
        }
    }

    fun checkCouponsAvailable() {
        // Single.zip waits for all three sources. HasCouponsCombiner returns true if any is true,
        // so one calendar coupon alone opens the list. An error from any source fails the zip, and
        // no list is shown.
        subManager.subscribeWithErrorHandler(
            model = Single.zip(
                couponsManager.hasCoupons(),
                qrCampaignManager.hasCoupons(),
                calendarManager.observeHasCampaignCoupons(),
                HasCouponsCombiner
            ),
            onNext = Consumer { show -> if (show) view?.showCouponList() }
        )
    }

    /**
     * Asks the rating checker once per call and requests a review only when it emits true.
     */
    fun checkEligibility() {
        subManager.subscribeWithErrorHandler(
            model = rateDialogManager.isRatingPromptDue(),
            onNext = Consumer { isEligible ->
                if (isEligible) {
                    view?.requestReview()
                }
            }
        )
    }

    /**
     * The branches are checked in order. A version older than minimalStable gets only the force
     * update, even if it is also older than minimalStableWithWarning. A version older than neither
     * shows nothing.
     */
    fun handleAccountErrors() {
        subManager.subscribeWithErrorHandler(
            model = authManager.statusStream,
            onNext = Consumer { messages ->

                when {
                    AppUtils.isVersionOlder(messages.minimalStable) -> showMainView()
                    AppUtils.isVersionOlder(messages.minimalStableWithWarning) -> showLoadingView()
                }
            },
            onError = ErrorPrinter
        )
    }

    /**
     * Unlike ErrorLogger, this prints the stack trace instead of sending it to Timber.
     */
    object ErrorPrinter : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            e.printStackTrace()
        }

    }

    /**
     * Opens the voucher list only when vouchers exist. False or an error does nothing.
     */
    fun checkVouchers() {
        subManager.subscribeWithErrorHandler(
            model = vouchersManager.hasVouchers(),
            onNext = Consumer { hasVouchers ->
                if (hasVouchers) {
                    view?.showVoucherList()
                }
            }
        )
    }

    /**
     * withRedirection is passed as fromTabSwitch only for LOGGED_IN. The other states ignore it.
     */
    fun handleLoginState(withRedirection: Boolean) {
        when (authManager.loginState) {
            LoginState.LOGGED_OUT -> view?.showWelcomeScreen()
            LoginState.LOGGED_IN -> view?.showDestination(MainTab.HOME, fromTabSwitch = withRedirection)
            // For a partial login the screen depends on the failureReason stored by the
            // account-status handlers above or by authManager.
            LoginState.PARTIALLY_LOGGED_IN -> {
                when (authManager.failureReason
                ) {
                    LoginFailureReason.UNFINISHED_REGISTRATION -> view?.showUnfinishedRegistration()
                    LoginFailureReason.LOCKED_ACCOUNT -> view?.showLockedAccount()
                    LoginFailureReason.OLDER_REGISTRATION -> {
                        // The activation is shown only when email, password and clubcardNumber are
                        // non-null. Otherwise nothing happens.
                        runIfAllNonNull(
                            authManager.email,
                            authManager.password,
                            authManager.clubcardNumber
                        ) { email, password, clubcard ->
                            view?.showLoginActivation(email, password, clubcard)
                        }
                    }
                    // These three reasons come from the account-status handlers, which have
                    // already cleared the session. Only the back stack remains to clear.
                    LoginFailureReason.INVALID_PASSWORD,
                    LoginFailureReason.LEFT_SCHEME,
                    LoginFailureReason.BANNED_MCA -> view?.clearBackStack2()
                    LoginFailureReason.UNKNOWN_REASON -> Unit
                }.identity()
            }
        }
    }

    /**
     * Exhaustive over LoginState, so a new state must be added here and in getBottomMenuResId.
     */
    fun getDefaultTab(): MainTab = when (authManager.loginState) {
        LoginState.LOGGED_OUT -> MainTab.PROMOTIONS
        // PARTIALLY_LOGGED_IN starts on HOME here, but getBottomMenuResId gives it the logged-out
        // menu.
        LoginState.LOGGED_IN, LoginState.PARTIALLY_LOGGED_IN -> MainTab.HOME
    }

    fun loadRemoteConfig() {
        subManager.subscribeCompletable(
            model = remoteConfigManager.loadConfig()
        )
    }

    /**
     * Returns an empty list when both flags allow their tabs. CAMPAIGNS comes before
     * COMMUNICATIONS when both are hidden.
     */
    fun getHiddenTabs(): List<MainTab> {
        val hiddenTabs = ArrayList<MainTab>()
        if (!remoteConfigManager.isCampaignsVisible)
            hiddenTabs.add(MainTab.CAMPAIGNS)

        if (!remoteConfigManager.isStatementEnabled)
            hiddenTabs.add(MainTab.COMMUNICATIONS)

        return hiddenTabs
    }

    /**
     * A partial login gets the logged-out menu, which matches getStartTab's PROMOTIONS rather than
     * getDefaultTab's HOME.
     */
    fun getBottomMenuResId(): Int =
        when (authManager.loginState) {
            LoginState.LOGGED_IN -> R.menu.menu_main_bottom_in
            LoginState.LOGGED_OUT, LoginState.PARTIALLY_LOGGED_IN -> R.menu.menu_main_bottom_out
        }

    /**
     * Depends only on isUserLoggedIn(), so its result for PARTIALLY_LOGGED_IN can differ from
     * getDefaultTab.
     */
    fun getStartTab(): MainTab =
        when (authManager.loginState.isUserLoggedIn()) {
            true -> MainTab.HOME
            false -> MainTab.PROMOTIONS
        }

    /**
     * Saves the push state only when push is not preferred, onboarding was already shown, and the
     * caller is not showing onboarding now.
     */
    fun checkFirstLaunch(showOnboarding: Boolean) {
        with(sharedPrefsServices) {
            if (!pushPreference && onboardingShown && !showOnboarding) {
                saveCurrentDate()
            }
        }
    }

    /**
     * A null appLinkData or targetUri gives the string "null". The code does nothing for any link
     * that Destination.matches rejects for CALENDAR.
     */
    fun handleFacebookLink(appLinkData: AppLinkData?) {
        val link = appLinkData?.targetUri.toString()

        val calendarDestination = Destination.CALENDAR
        if (Destination.matches(link, calendarDestination)) {
            if (isLoggedIn()) {
                view?.showCampaigns()
            } else {
                // Logged-out users get the redirect stored for later, as the list form of the
                // calendar URIs: two URIs a and b are stored as "[a, b]".
                sharedPrefsServices.setPendingRedirect(
                    calendarDestination.uris.toList().toString())
            }
        }

    }

    /**
     * The parameters follow the zip order in checkCouponsAvailable: regular, QR, then calendar
     * coupons.
     */
    object HasCouponsCombiner : Function3<Boolean, Boolean, Boolean, Boolean> {
        override fun apply(
            hasCoupons: Boolean,
            hasQrCoupons: Boolean,
            hasCalendarCoupons: Boolean
        ): Boolean {
            // The OR makes any single true source enough. For example, false, false, true gives
            // true.
            return (hasCalendarCoupons || hasQrCoupons || hasCoupons)
        }

    }
}
