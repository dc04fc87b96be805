/*
 * Keeps the signed-in user's profile and preferences in a local database and in step with the
 * remote API. Reading goes through getProfileStream, which watches the stored profiles and starts
 * login when none exist. login authenticates with the stored credentials, then fetches profile and
 * preferences in parallel, copies the contact form onto the profile and writes both to disk on the
 * disk executor. Failures are reported as ERROR LoadingState values on profileUpdates, except a
 * locked account, which updates the account status. Updates send changes to the API, save the
 * returned profile, then push contact preferences, mapping errors to feature exceptions.
 */
package com.ixrara.clubcard.feature.personal

import app.base.formatUserName
import app.util.applyFlowableSchedulers
import com.ixrara.clubcard.api.RetrofitException
import com.ixrara.clubcard.api.login.LoginRequestBody
import com.ixrara.clubcard.api.login.consent.ContactRequest
import com.ixrara.clubcard.api.login.consent.MarketingConsent
import com.ixrara.clubcard.api.login.consent.ProfileRequestBody
import com.ixrara.clubcard.api.services.ClubcardApi
import com.ixrara.clubcard.api.services.LoginApi
import com.ixrara.clubcard.database.AppExecutors
import com.ixrara.clubcard.database.SettingsStore
import com.ixrara.clubcard.database.dao.PersonalDetailsDao
import com.ixrara.clubcard.feature.auth.login.model.LoginTokenResponse
import com.ixrara.clubcard.feature.personal.preferences.PreferencesLocal
import com.ixrara.clubcard.feature.personal.preferences.PreferencesRemote
import com.ixrara.clubcard.feature.personal.preferences.Profile
import com.ixrara.clubcard.util.AccountStatus
import com.ixrara.clubcard.util.AccountStatusStore
import com.ixrara.clubcard.util.LoadingState
import com.ixrara.clubcard.util.LoadingState2
import com.ixrara.clubcard.util.RequestHandler
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PersonalDetailsRepository @Inject
constructor(
    private val clubcardInterface: ClubcardApi,
    private val clubcardAuthInterface: LoginApi,
    private val personalDetailsDao: PersonalDetailsDao,
    private val appExecutors: AppExecutors,
    private val sharedPrefsServices: SettingsStore,
    private val subManager: RequestHandler,
    private val accountStateManager: AccountStatusStore
) {

    // Re-read from settings on each access, so it always reflects the current barcode number
    // rather than a value captured at construction.
    private val loginCredential: String
        get() = sharedPrefsServices.clubcardBarcodeNumber

    // Hot subject with no replay: only subscribers present at the moment of failure see an error,
    // and this class only ever emits ERROR states on it.
    val profileUpdates: PublishSubject<LoadingState>

    init {
        this.profileUpdates = PublishSubject.create()
    }

    private fun persistPreferences(preferences: PreferencesLocal) {
        // Runs on the disk executor and returns at once, so callers cannot tell when the insert
        // has finished.
        appExecutors.diskExecutor.execute { personalDetailsDao.insertPreferences(preferences) }
    }

    private fun persistProfile(profile: Profile) {
        appExecutors.diskExecutor.execute { personalDetailsDao.replaceProfile(profile) }
    }

    // Logs in again to fetch the profile when nothing is cached yet
    fun getProfileStream(): Flowable<Profile> {
        // When an emission of stored profiles is empty, login() is started as a side effect and
        // the empty list is then dropped by the filter. The stream only yields a profile when a
        // later DAO emission contains one.
        return personalDetailsDao.getProfiles()
            .map { profiles ->
                if (profiles.isEmpty()) {
                    login()
                }
                profiles
            }
            .filter(NonEmptyProfilePredicate)
            .map(FirstProfileMapper)
            .applyFlowableSchedulers()
    }

    fun clearPersonalDetails() {
        appExecutors.diskExecutor.execute { personalDetailsDao.deleteProfile() }
    }

    fun login() {
        val loginRequestBody = LoginRequestBody.builder()
            .email(sharedPrefsServices.userName)
            .password(sharedPrefsServices.password)
            .clubcardNumber(sharedPrefsServices.clubcardBarcodeNumber)
            .build()
        // The profile and preferences requests are made only after a token response arrives. Each
        // runs on the io scheduler, so they run concurrently, and zip waits for both before
        // combining.
        subManager.subscribe(
            clubcardAuthInterface.login(loginRequestBody),
            Consumer<LoginTokenResponse> { _ ->
                subManager.subscribe(Single.zip(clubcardInterface.getProfile(loginCredential).subscribeOn(Schedulers.io()),
                    clubcardInterface.getPreferences().subscribeOn(Schedulers.io()),
                    ProfileCombiner),
                    Consumer<PersonalProfileData> { userData ->
                        userData.profile.contactForm = userData.preferences.contactForm
                        // The contact form from preferences is copied onto the profile before
                        // saving. Profile and preferences are then written as two separate disk
                        // tasks.
                        persistProfile(userData.profile)
                        persistPreferences(userData.preferences)
                    },
                    onError = Consumer { profileUpdates.onNext(LoadingState(LoadingState2.ERROR, error = it)) })
            },
            Consumer { error ->
                if (error.message == AccountStatus.LOCKED.message) {
                    // A locked account is detected by matching the error message to the LOCKED
                    // status message. In that case the account status is set and no error is
                    // emitted.
                    accountStateManager.setStatus(AccountStatus.LOCKED)
                } else {
                    // Other login failures go out here. Failures while fetching the profile or
                    // preferences are emitted by the inner onError above.
                    profileUpdates.onNext(LoadingState(LoadingState2.ERROR, error = error))
                }
            }
        )
    }

    // Returns the API Completable unchanged; nothing is stored locally.
    fun updateMarketingPreferences(value: Boolean): Completable {
        return clubcardInterface.updateMarketingConsent(MarketingConsent(value))
    }

    fun updateContactPreference(body: ProfileRequestBody, contactPreference: String): Completable {
        // The steps run in this order. First the profile is updated on the server. Then the
        // returned profile is saved with the new contact form, and the formatted name goes into
        // settings. Finally the stored preferences are read and contact preferences built from
        // them are sent. An error in the first step becomes SavePersonalPreferencesException. The
        // later mapper also sees that exception, but it is not a RetrofitException, so it passes
        // through unchanged.
        return clubcardInterface.updateProfile(body, loginCredential)
            .doOnSuccess { profile ->
                sharedPrefsServices.setName(formatUserName(body.getFirstName(), body.getLastName()))
                profile.contactForm = contactPreference
                // Runs synchronously on whatever thread delivers the success, unlike
                // persistProfile, which hands the write to the disk executor.
                personalDetailsDao.replaceProfile(profile)
            }
            .onErrorResumeNext(PersonalPreferencesErrorMapper)
            .flatMap { personalDetailsDao.getPreferences() }
            .flatMapCompletable { preferences -> clubcardInterface.updateContactPreferences(ContactRequest.fromPreferences(contactPreference, preferences)) }
            .onErrorResumeNext(MarketingPreferencesErrorMapper)
    }

    // Wraps any error using only its message, dropping the original type and cause.
    private object PersonalPreferencesErrorMapper : io.reactivex.functions.Function<Throwable, SingleSource<out Profile>> {
        override fun apply(throwable: Throwable): SingleSource<out Profile> {
            return Single.error(SavePersonalPreferencesException(throwable.message))
        }
    }

    private object MarketingPreferencesErrorMapper : io.reactivex.functions.Function<Throwable, CompletableSource> {
        override fun apply(throwable: Throwable): CompletableSource {
            // Only Retrofit failures become SaveMarketingPreferencesException; every other error,
            // including the wrapped profile error, propagates as it is.
            return if (throwable is RetrofitException) {
                Completable.error(SaveMarketingPreferencesException(throwable.message))
            } else {
                Completable.error(throwable)
            }
        }
    }

    private object FirstProfileMapper : io.reactivex.functions.Function<List<Profile>, Profile> {
        override fun apply(profiles: List<Profile>): Profile {
            // first() would throw on an empty list, but NonEmptyProfilePredicate runs before this
            // mapper in getProfileStream.
            return profiles.first()
        }
    }

    private object NonEmptyProfilePredicate : Predicate<List<Profile>> {
        @Throws(Exception::class)
        override fun test(profiles: List<Profile>): Boolean {
            return profiles.isNotEmpty()
        }
    }

    private object ProfileCombiner : BiFunction<Profile, PreferencesRemote, PersonalProfileData> {
        override fun apply(profileResponse: Profile, preferencesResponse: PreferencesRemote): PersonalProfileData {
            // Remote preferences are converted to the local form here so the result can be
            // persisted directly.
            return PersonalProfileData(profileResponse, PreferencesLocal.fromRemote(preferencesResponse))
        }
    }
}
