/*
 * Coordinates the user's session: logging in, activating a card, refreshing profile data and
 * logging out. Login calls authInterface.login and stores the access token. It then saves the
 * credentials into SettingsStore and loads the homepage, mapping some HTTP errors to app-specific
 * exceptions and recording partial states through AccountStatusStore. Login state is not kept in
 * fields but derived on each read from the stored password, user name, card number and account
 * status. Logout wipes settings, database rows and the cached data of many repositories, then
 * announces the outcome on eventSubject.
 */
package com.ixrara.clubcard.feature.auth

import app.base.NotificationSettings
import app.calendar.CalendarManager
import app.dratetec.dao.DratetecRepository
import app.fcm.manager.FcmManager
import app.messages.repository.MessagesRepository
import app.points.di.PointRepository
import app.shopping.repository.ShoppingListRepository
import app.util.isNotNullOrEmpty
import com.ixrara.clubcard.activity.main.MainTab
import com.ixrara.clubcard.api.RetrofitException
import com.ixrara.clubcard.api.error.version.MinimalStableMessages
import com.ixrara.clubcard.api.login.LoginActivationRequest
import com.ixrara.clubcard.api.login.LoginRequestBody
import com.ixrara.clubcard.api.services.ClubcardApi
import com.ixrara.clubcard.api.services.DeviceApi
import com.ixrara.clubcard.api.services.LoginApi
import com.ixrara.clubcard.database.AppExecutors
import com.ixrara.clubcard.database.SettingsStore
import com.ixrara.clubcard.feature.auth.dao.UserInfoDao
import com.ixrara.clubcard.feature.auth.login.model.HomePageResponse
import com.ixrara.clubcard.feature.auth.login.model.LoginTokenResponse
import com.ixrara.clubcard.feature.auth.model.UserInfoLocal
import com.ixrara.clubcard.feature.benefit.voucher.CouponRepository
import com.ixrara.clubcard.feature.benefit.voucher.QrCampaignRepository
import com.ixrara.clubcard.feature.benefit.voucher.VoucherRepository
import com.ixrara.clubcard.feature.clubcard.employee.model.EmployeeDiscountRepository
import com.ixrara.clubcard.feature.estatement.model.StatementRepository
import com.ixrara.clubcard.feature.personal.PersonalDetailsRepository
import com.ixrara.clubcard.feature.registration.model.RegistrationRepository
import com.ixrara.clubcard.util.AccountStatus
import com.ixrara.clubcard.util.AccountStatusStore
import com.ixrara.clubcard.util.RequestHandler
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleTransformer
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Scoped as a singleton, so eventSubject and failureReason are shared by every class that injects
 * AuthManager.
 */
@Singleton
class AuthManager @Inject constructor(
    private val clubcardInterface: ClubcardApi,
    private val authInterface: LoginApi,
    private val personalDetailsManager: PersonalDetailsRepository,
    private val sharedPrefsServices: SettingsStore,
    private val userDao: UserInfoDao,
    private val statementManager: StatementRepository,
    private val discountManager: EmployeeDiscountRepository,
    private val vouchersManager: VoucherRepository,
    private val couponsManager: CouponRepository,
    private val pointsManager: PointRepository,
    private val shoppingListManager: ShoppingListRepository,
    private val messagesManager: MessagesRepository,
    private val pushNotificationManager: FcmManager,
    private val subManager: RequestHandler,
    private val teltafenManager: DratetecRepository,
    private val registrationManager: RegistrationRepository,
    private val accountStateManager: AccountStatusStore,
    private val openInterface: DeviceApi,
    private val calendarManager: CalendarManager,
    private val qrCampaignManager: QrCampaignRepository,
    private val appExecutors: AppExecutors,
    private val loginTrackingManager: NotificationSettings,
) {

    /**
     * A PublishSubject replays nothing: observers receive only events emitted after they
     * subscribe, so they must subscribe before login, activate or logout is called.
     */
    val eventSubject: PublishSubject<AuthEvent> = PublishSubject.create()
    /**
     * Created once at construction, and every reader gets this same Single instance from
     * getAppVersion.
     */
    val statusStream: Single<MinimalStableMessages> = clubcardInterface.getAppVersion()
    /**
     * Computed once when the manager is built, from the account status at that moment; after that
     * it changes only in the 412 branches of the login error handler. Example: a stored LOCKED
     * status yields LOCKED_ACCOUNT, while HEALTHY falls through to UNKNOWN_REASON.
     */
    var failureReason: LoginFailureReason = when (accountState) {
        AccountStatus.INCORRECT_LOGIN -> LoginFailureReason.INVALID_PASSWORD
        AccountStatus.UNFINISHED_REGISTRATION -> LoginFailureReason.UNFINISHED_REGISTRATION
        AccountStatus.OLDER_REGISTRATION -> LoginFailureReason.OLDER_REGISTRATION
        AccountStatus.LOCKED -> LoginFailureReason.LOCKED_ACCOUNT
        else -> LoginFailureReason.UNKNOWN_REASON
    }

    /**
     * Re-evaluated on every read. Example: password, user name and card number all non-empty with
     * status HEALTHY gives LOGGED_IN, and the same values with OLDER_REGISTRATION give
     * PARTIALLY_LOGGED_IN. An empty card number gives LOGGED_OUT whatever the status.
     */
    val loginState: LoginState
        get() = if (isLoggedIn) {
            LoginState.LOGGED_IN
        } else {
            if (isPartiallyLoggedIn) {
                LoginState.PARTIALLY_LOGGED_IN
            } else {
                LoginState.LOGGED_OUT
            }
        }

    val password: String
        get() = sharedPrefsServices.password

    val clubcardNumber: String?
        get() = sharedPrefsServices.clubcardBarcodeNumber

    val email: String
        get() = sharedPrefsServices.userName

    val username: String?
        get() = sharedPrefsServices.nameForDisplay

    /**
     * Checks only the stored pincode, not the password or the user name.
     */
    val hasStoredCredentials: Boolean
        get() = isNotNullOrEmpty(sharedPrefsServices.pincode)

    private val isLoggedIn: Boolean
        get() = isNotNullOrEmpty(sharedPrefsServices.password)
                && isNotNullOrEmpty(sharedPrefsServices.userName)
                && isNotNullOrEmpty(sharedPrefsServices.clubcardBarcodeNumber)
                && accountState == AccountStatus.HEALTHY

    /**
     * Differs from isLoggedIn only in the status test, so at most one of the two is true.
     */
    private val isPartiallyLoggedIn: Boolean
        get() = isNotNullOrEmpty(sharedPrefsServices.password)
                && isNotNullOrEmpty(sharedPrefsServices.userName)
                && isNotNullOrEmpty(sharedPrefsServices.clubcardBarcodeNumber)
                && accountState != AccountStatus.HEALTHY

    private val accountState: AccountStatus
        get() = accountStateManager.getStatus()

    /**
     * Wipes settings, database rows and repository caches but emits no event and does not touch
     * the notification setting; logout and logoutSilently add those.
     */
    fun clearSession() {
        // The card number is read before clearCachedData clears the settings store, so the push
        // tag for it can still be detached. If no card number is stored, no detach request is
        // made.
        clubcardNumber?.let { subManager.subscribe(pushNotificationManager.detachTags(arrayListOf(it))) }
        clearCachedData()
        vouchersManager.clearVouchers()
        couponsManager.clearCoupons()
        pointsManager.clearPoints()
        personalDetailsManager.clearPersonalDetails()
        shoppingListManager.signOut()
        discountManager.clearDiscounts()
        messagesManager.clearMessages()
        teltafenManager.clearAllData()
        calendarManager.clearCoupons()
        qrCampaignManager.clearCoupons()
    }

    /**
     * Login data wins if both arguments are given, and with both null nothing is written. Both
     * paths write the same three settings, taking the card number from clubcardNumber or clubCard.
     */
    private fun saveCredentials(
        loginRequest: LoginRequestBody? = null,
        activationRequest: LoginActivationRequest? = null
    ) {
        when {
            loginRequest != null -> {
                sharedPrefsServices.setClubcardBarcodeNumber(loginRequest.clubcardNumber)
                sharedPrefsServices.setUserName(loginRequest.email)
                sharedPrefsServices.setPassword(loginRequest.password)
            }

            activationRequest != null -> {
                sharedPrefsServices.setClubcardBarcodeNumber(activationRequest.clubCard)
                sharedPrefsServices.setUserName(activationRequest.email)
                sharedPrefsServices.setPassword(activationRequest.password)
            }
        }
    }

    /**
     * Settings are cleared on the calling thread, while the user and statement deletions are
     * queued on diskExecutor and may still be pending when this returns.
     */
    private fun clearCachedData() {
        //Clear shared preferences
        sharedPrefsServices.clearAll()
        //Clear database records
        appExecutors.diskExecutor.execute {
            userDao.deleteAll()
            statementManager.clearStatements()
        }
    }

    /**
     * The session is cleared before LOGOUT_SUCCESSFUL is emitted, so observers already find the
     * stored credentials gone; logoutSilently differs only in the event it emits.
     */
    fun logout() {
        clearSession()
        eventSubject.onNext(AuthEvent.LOGOUT_SUCCESSFUL)
        loginTrackingManager.setNotificationEnabled(false)
    }

    fun logoutSilently() {
        clearSession()
        eventSubject.onNext(AuthEvent.LOGOUT_SILENT_SUCCESSFUL)
        loginTrackingManager.setNotificationEnabled(false)
    }

    /**
     * Nulls only the session token; the stored user name is left as it is.
     */
    fun clearStoredEmail() {
        sharedPrefsServices.setSessionToken(null)
    }

    /**
     * Nulls only the stored card number; the password and the session token stay.
     */
    fun clearToken() {
        sharedPrefsServices.setClubcardBarcodeNumber(null)
    }

    /**
     * A stored non-empty uuid is returned without a network call. Otherwise it comes from
     * DeviceApi, and this method does not write it back to the settings store.
     */
    fun getAppUuid(): Single<String> {
        if (sharedPrefsServices.appUuid.isNullOrEmpty()) {
            return openInterface.getDeviceUuid().map { response -> response.uuid }
        } else {
            return Single.just(sharedPrefsServices.appUuid)
        }
    }

    /**
     * Completes at once unless the user is fully logged in, so partial sessions never fetch the
     * profile. The fetched user is saved and then dropped by ignoreElement.
     */
    fun refreshUserData(): Completable {
        return if (isLoggedIn) {
            clubcardInterface.getMe().map { UserInfoLocal.fromRemote(it) }.doOnSuccess { remoteUser ->
                userDao.save(remoteUser)
                // An employeeId of -1 marks a non-employee: an id of 42 stores true, while -1
                // stores false.
                sharedPrefsServices.setEmployeeInfo(remoteUser.employeeId != -1)
            }.ignoreElement()
        } else {
            Completable.complete()
        }
    }

    fun requestPasswordReset(email: String): Completable {
        return clubcardInterface.resetPassword(email)
    }

    /**
     * Consumes the pending redirect: the first call after one is set removes it and returns
     * CAMPAIGNS, and the next call returns HOME.
     */
    fun getLandingScreen(): MainTab {
        return if (sharedPrefsServices.pendingRedirect.isNotEmpty()) {
            sharedPrefsServices.removePendingRedirect()
            MainTab.CAMPAIGNS
        } else {
            MainTab.HOME
        }
    }
    //Activate Card Request
    fun activate(loginActivationRequest: LoginActivationRequest): Completable {
        // The save, status and event steps run only after activateMca completes, so on error
        // nothing is stored or emitted. Unlike login, this path stores no session token and loads
        // no homepage.
        return clubcardInterface.activateMca(loginActivationRequest)
            .andThen(Completable.fromAction {
                //Save the user credentials
                saveCredentials(null, loginActivationRequest)
                // The status is set before the event, so observers reading loginState see
                // LOGGED_IN as long as the saved credentials are non-empty.
                accountStateManager.setStatus(AccountStatus.HEALTHY)
                eventSubject.onNext(AuthEvent.AUTH_SUCCESSFUL)
            })
    }

    //Login Request
    fun login(loginRequest: LoginRequestBody): Single<HomePageResponse> {
        // The token is stored, and the push tag attached when consent was given, before the
        // transformer saves credentials and loads the homepage. If the homepage step later fails,
        // the token stays stored.
        return authInterface.login(loginRequest).doOnSuccess { loginResponse ->
            sharedPrefsServices.setSessionToken(loginResponse.accessToken)
            if (sharedPrefsServices.notificationConsentGiven) {
                subManager.subscribe(
                    pushNotificationManager.attachTagsToFcm(arrayListOf(loginRequest.clubcardNumber))
                )
            }
        }.compose(createLoginTransformer(loginRequest))
    }

    /**
     * flatMap ignores the token response, and credentials are saved before getHomepage, so they
     * stay stored even if the homepage call fails. Errors from either call reach the same
     * handlers. A 403 or 409 becomes LoginUserBannedMca or LoginUserLeftMca only when the server
     * message matches exactly, and every other error passes through unchanged.
     */
    private fun createLoginTransformer(loginRequest: LoginRequestBody): SingleTransformer<LoginTokenResponse, HomePageResponse> {
        return SingleTransformer { apiResponseSingle ->
            apiResponseSingle.flatMap {
                saveCredentials(loginRequest = loginRequest)
                //Load the homepage data
                clubcardInterface.getHomepage()
            }.doOnSuccess { homepageResponse ->
                eventSubject.onNext(AuthEvent.AUTH_SUCCESSFUL)
                loginTrackingManager.setNotificationEnabled(true)
                accountStateManager.clearStatus()
                registrationManager.clearDatabase()
                messagesManager.clearCachedData()
                // The display name comes from the homepage response, not from the login request.
                sharedPrefsServices.setName(homepageResponse.userName)
            }.onErrorResumeNext { throwable ->
                when {
                    (throwable is RetrofitException &&
                        throwable.response?.code() == 403 &&
                        throwable.serverError?.message == "Customer Has been Banned in MCA") ->
                        Single.error(LoginUserBannedMca())
                    (throwable is RetrofitException &&
                        throwable.response?.code() == 409 &&
                        throwable.serverError?.message == "Customer Has Left MCA") ->
                        Single.error(LoginUserLeftMca())
                    else -> Single.error(throwable)
                }
            }.doOnError { throwable ->
                if (throwable is RetrofitException && throwable.response?.code() == 412) {
                    // Runs after the mapping above, so the banned and left exceptions skip this
                    // block. Only 412 responses with these two exact messages change state, and
                    // any other 412 message passes through untouched. Both branches save
                    // credentials, which matters when the 412 came from login itself and flatMap
                    // never ran.
                    when (throwable.serverError?.message) {
                        "unfinished_registration" -> {
                            // Partial session: the token is nulled, and with
                            // UNFINISHED_REGISTRATION stored, loginState reads PARTIALLY_LOGGED_IN
                            // once the credentials are saved.
                            eventSubject.onNext(AuthEvent.AUTH_PARTIAL)
                            accountStateManager.setStatus(AccountStatus.UNFINISHED_REGISTRATION)
                            registrationManager.clearDatabase()
                            saveCredentials(loginRequest = loginRequest)
                            sharedPrefsServices.setSessionToken(null)
                            failureReason = LoginFailureReason.UNFINISHED_REGISTRATION
                        }
                        "older_registration" -> {
                            saveCredentials(loginRequest = loginRequest)
                            accountStateManager.setStatus(AccountStatus.OLDER_REGISTRATION)
                            failureReason = LoginFailureReason.OLDER_REGISTRATION
                            // Unlike the unfinished case, no event is emitted and the session
                            // keeps the token from the error body, which may be null. Example:
                            // login succeeds and the homepage answers 412 older_registration, so
                            // the status becomes OLDER_REGISTRATION and loginState becomes
                            // PARTIALLY_LOGGED_IN.
                            sharedPrefsServices.setSessionToken(throwable.serverError?.accessToken)
                        }
                    }
                }
            }
        }
    }

    companion object
}
