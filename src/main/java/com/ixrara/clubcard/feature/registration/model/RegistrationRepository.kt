/*
 * Runs a multi-step registration flow across a remote RegistrationApi, a local registration
 * database reached through RegistrationDao, and a settings store. Locally the flow keeps a
 * metadata row (email, password, clubcard number, skeleton flag), a personal-data row and a
 * validity timestamp. getUpdatedMetaData checks that timestamp and wipes every table when it is no
 * longer recent. Most remote calls turn RetrofitException into a feature-specific exception and
 * pass other errors through unchanged. Several methods emit the next RegistrationStage, and the
 * local writes use a count check: a count of exactly 1 updates the existing row, and any other
 * count inserts a new one.
 */
package com.ixrara.clubcard.feature.registration.model

import app.util.isNotNullOrEmpty
import com.ixrara.clubcard.api.RetrofitException
import com.ixrara.clubcard.api.services.RegistrationApi
import com.ixrara.clubcard.database.AppExecutors
import com.ixrara.clubcard.database.RegistrationDatabase
import com.ixrara.clubcard.database.SettingsStore
import com.ixrara.clubcard.feature.registration.data.api.CheckMcaRequest
import com.ixrara.clubcard.feature.registration.data.api.CheckMcaStatusRequest
import com.ixrara.clubcard.feature.registration.data.api.CreateRegistrationRequest
import com.ixrara.clubcard.feature.registration.data.api.IghsCheckRequest
import com.ixrara.clubcard.feature.registration.data.api.SubmitClubcardDataRequest
import com.ixrara.clubcard.feature.registration.data.api.SubmitPersonalDataRequest
import com.ixrara.clubcard.feature.registration.data.api.SubmitPersonalShortDataRequest
import com.ixrara.clubcard.feature.registration.data.entity.RegistrationDataValidity
import com.ixrara.clubcard.feature.registration.data.entity.RegistrationMetaData
import com.ixrara.clubcard.feature.registration.data.entity.RegistrationPersonalData
import com.ixrara.clubcard.feature.registration.data.entity.RegistrationStage
import com.ixrara.clubcard.feature.registration.data.exception.CheckMcaException
import com.ixrara.clubcard.feature.registration.data.exception.ClubcardCheckException
import com.ixrara.clubcard.feature.registration.data.exception.ClubcardCreationException
import com.ixrara.clubcard.feature.registration.data.exception.ClubcardSkeletonException
import com.ixrara.clubcard.feature.registration.data.exception.ClubcardSubmitDataException
import com.ixrara.clubcard.feature.registration.data.exception.RegistrationCreationException
import com.ixrara.clubcard.feature.registration.data.exception.RegistrationIghsException
import com.ixrara.clubcard.feature.registration.data.exception.RegistrationNoCredentialsException
import com.ixrara.clubcard.util.AccountStatus
import com.ixrara.clubcard.util.AccountStatusStore
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Single injected instance; it keeps no mutable fields, so all shared state lives in the DAO, the
 * database and the two stores.
 */
@Singleton
class RegistrationRepository @Inject constructor(
    private val appExecutors: AppExecutors,
    private val registrationInterface: RegistrationApi,
    private val registrationDb: RegistrationDatabase,
    private val registrationDao: RegistrationDao,
    private val sharedPrefsServices: SettingsStore,
    private val accountStateManager: AccountStatusStore
) {
    /**
     * Emits the stored metadata only while the validity record's isRecent() holds; otherwise it
     * schedules a full wipe and fails with RegistrationDataExpiredException. The wipe runs on the
     * disk executor, so the error can reach subscribers before the tables are empty.
     */
    fun getUpdatedMetaData(): Single<RegistrationMetaData> = registrationDao.observeDataValidity()
        .map { it.isRecent() }
        .flatMap { isValid ->
            if (isValid) registrationDao.observeRegistrationMetaData()
            else {
                clearDatabase()
                Single.error(RegistrationDataExpiredException("Data no longer valid"))
            }

        }

    /**
     * Writes to the settings store rather than the database, so getUpdatedMetaData's expiry wipe
     * does not touch these values.
     */
    private fun storeCredentials(email: String, password: String, clubcardNumber: String) {
        sharedPrefsServices.setClubcardBarcodeNumber(clubcardNumber)
        sharedPrefsServices.setUserName(email)
        sharedPrefsServices.setPassword(password)
    }

    /**
     * Sends the activation email to the stored address. An empty stored email fails with
     * RegistrationNoCredentialsException, and remote errors are not remapped here.
     */
    fun linkClubcard(): Completable {
        return registrationDao.observeRegistrationMetaData()
            .flatMapCompletable {
                if (it.email.isEmpty()) Completable.error(RegistrationNoCredentialsException(""))
                else registrationInterface.sendActivationEmail(it.email)
            }
    }

    fun linkStoredClubcard(): Completable {
        return registrationDao.observeRegistrationMetaData()
            .flatMapCompletable {
                // `or` is the non-short-circuit boolean operator, so both fields are checked;
                // either one being empty fails before any network call.
                if (it.clubcardNumber.isEmpty() or it.email.isEmpty())
                    Completable.error(IllegalArgumentException("No Clubcard credentials present"))
                else registrationInterface.registerClubcard(SubmitClubcardDataRequest(it.email, it.clubcardNumber))
            }
            .onErrorResumeNext {
                // Only transport errors become ClubcardSubmitDataException; the
                // IllegalArgumentException above passes through as is.
                if (it is RetrofitException) Completable.error(ClubcardSubmitDataException(it.message))
                else Completable.error(it)
            }
    }

    fun getRegistrationData() = registrationDao.observeRegistrationData()

    fun getMetaData() = registrationDao.observeRegistrationMetaData()

    /**
     * True for any positive row count, not only for exactly one row.
     */
    fun hasMetaData() = registrationDao.countRegistrationMetaData().map { it > 0 }

    /**
     * Emits the remote isSkeleton flag for the given clubcard number.
     */
    fun checkSkeleton(clubcard: String) =
        registrationInterface.getClubcardSkeleton(clubcard)
            .map { it.isSkeleton }
            .onErrorResumeNext {
                if (it is RetrofitException) Single.error(ClubcardSkeletonException(it.message))
                else Single.error(it)
            }

    fun checkClubcard(clubcardNumber: String) = registrationInterface.checkClubcardFormat(clubcardNumber)
        .onErrorResumeNext {
            if (it is RetrofitException) Completable.error(ClubcardCheckException(it.message))
            else Completable.error(it)
        }

    /**
     * The map comes after the error mapping, so only a successful check reaches it, and that
     * success is always CLUBCARD.
     */
    fun checkMca(email: String, password: String) =
        registrationInterface.checkMca(CheckMcaRequest(email, password))
            .onErrorResumeNext {
                if (it is RetrofitException) Single.error(CheckMcaException(it.message))
                else Single.error(it)
            }
            .map { RegistrationStage.CLUBCARD }


    /**
     * Fire-and-forget: returns before the tables are cleared and reports no completion or failure.
     */
    fun clearDatabase() {
        appExecutors.diskExecutor.execute { registrationDb.clearAllTables() }
    }

    /**
     * Looks up the clubcard by the given number, or by the stored email when none is given, saves
     * the returned number, and picks the next stage. The isSkeleton flag starts true and can only
     * turn false through the skeleton check, which runs only when a number was passed.
     */
    fun createRegistration(clubcard: String? = null): Single<RegistrationStage> {
        var isSkeleton = true
        return registrationDao.observeRegistrationMetaData()
            .flatMap { registrationInterface.getClubcard(clubcard ?: it.email) }
            .flatMapCompletable {
                // A response without a clubcard number raises NullPointerException here, which the
                // error mapping below passes through unchanged.
                val completable = saveClubcardNumber(it.clubcardNumber!!)
                if (clubcard != null) {
                    val skeletonCheck = checkSkeleton(it.clubcardNumber!!)
                        .map { skeleton -> isSkeleton = skeleton }
                    // andThen makes the skeleton check run only after the number is saved.
                    // ignoreElement drops the Boolean because the result is already recorded in
                    // isSkeleton.
                    return@flatMapCompletable completable.andThen(skeletonCheck).ignoreElement()
                }
                return@flatMapCompletable completable
            }
            .onErrorResumeNext {
                // Covers failures from the lookup, the save and the skeleton check alike.
                if (it is RetrofitException) Completable.error(ClubcardCreationException(it.message))
                else Completable.error(it)
            }
            .toSingle {
                // Example: createRegistration("X") with the remote reporting not-skeleton gives
                // PERSONAL_SHORT. Called with null, or when the card is a skeleton, it gives
                // PERSONAL_FULL.
                if (!isSkeleton && isNotNullOrEmpty(clubcard)) {
                    RegistrationStage.PERSONAL_SHORT
                } else {
                    RegistrationStage.PERSONAL_FULL
                }
            }
    }

    /**
     * On success emits ACTIVATION. Errors that are not RetrofitException are thrown inside the
     * resume function, and RxJava still delivers them downstream as errors.
     */
    fun createClubcardAccount(email: String, password: String) =
        registrationInterface.submitRegistration(CreateRegistrationRequest(email, password))
            .onErrorResumeNext { error ->
                if (error is RetrofitException) Completable.error(
                    RegistrationCreationException(error.message))
                else throw error
            }
            .toSingle { RegistrationStage.ACTIVATION }

    /**
     * Credentials are saved locally only after the remote status call succeeds; the remote step is
     * then emitted as the resume point.
     */
    fun resumeRegistration(email: String, password: String) =
        registrationInterface.getStatus(email)
            .flatMap { status ->
                saveCredentials(email, password)
                    .toSingleDefault(status.step)
            }

    /**
     * Fetches remote clubcard status.
     */
    fun fetchClubcardDetails(clubcard: String) = registrationInterface.getClubcardStatus(clubcard)

    /**
     * Remote check whose RetrofitException failures become RegistrationIghsException.
     */
    fun getEmailStatus(email: String, password: String) =
        registrationInterface.checkIghs(IghsCheckRequest(email, password))
            .onErrorResumeNext {
                if (it is RetrofitException) Single.error(RegistrationIghsException(it.message))
                else Single.error(it)
            }

    /**
     * Unlike its neighbours, remote errors are returned without remapping.
     */
    fun getAccountStatus(email: String, password: String) =
        registrationInterface.getMcaRemoteStatus(CheckMcaStatusRequest(email, password))

    fun startUnfinishedRegistration(
        email: String,
        password: String,
        clubcardNumber: String
    ) {
        // Runs synchronously, in this order, on the caller's thread.
        accountStateManager.setStatus(AccountStatus.UNFINISHED_REGISTRATION)
        storeCredentials(email, password, clubcardNumber)
    }

    /**
     * With exactly one personal row, updates it in place; otherwise inserts a new row built from
     * every argument.
     */
    fun saveRegistrationDetails(
        name: String,
        lastName: String,
        dateOfBirth: String,
        gender: String,
        phone: String,
        street: String,
        houseNumber: String,
        zipCode: String,
        city: String
    ) = registrationDao.countRegistrationData()
        .flatMapCompletable { count ->
            if (count == 1)
                // Personal details are written first, and the address update starts only after
                // they complete.
                registrationDao.updatePersonalDetails(name, lastName, dateOfBirth, gender)
                    .andThen(registrationDao.updateAddress(phone, street, houseNumber, zipCode, city))
            else registrationDao.insertRegistrationData(
                RegistrationPersonalData(
                    firstName = name,
                    lastName = lastName,
                    birthdate = dateOfBirth,
                    gender = gender,
                    phone = phone,
                    city = city,
                    zipcode = zipCode,
                    streetNumber = houseNumber,
                    street = street
                )
            )
                .doOnComplete {
                    registrationDao.insertDataValidity(
                        RegistrationDataValidity(
                            timestamp = System.currentTimeMillis()
                        )
                    )
                }
        }

    /**
     * With exactly one metadata row, only the clubcard number is updated. Otherwise a new row is
     * inserted holding just the number, with every other field left at its default.
     */
    fun saveClubcardNumber(clubcardNumber: String): Completable {
        return registrationDao.countRegistrationMetaData()
            .flatMapCompletable {
                if (it == 1) {
                    registrationDao.insertDataValidity(
                        RegistrationDataValidity(
                            timestamp = System.currentTimeMillis()
                        )
                    )
                    registrationDao.updateClubcardNumber(clubcardNumber)
                } else registrationDao.insertRegistrationMetaData(
                    RegistrationMetaData(
                        clubcardNumber = clubcardNumber
                    )
                )
            }
    }

    /**
     * A failed metadata read, such as when no row exists yet, is replaced by a default
     * RegistrationMetaData, so a first save still proceeds. The inserted row carries over the
     * previous clubcard number and skeleton flag. For example, with stored number "X", saving new
     * credentials keeps "X".
     */
    fun saveCredentials(email: String, password: String): Completable {
        return registrationDao.observeRegistrationMetaData()
            .onErrorReturn { RegistrationMetaData() }
            .flatMapCompletable {
                if (it.email != email) registrationDao.deleteRegistrationData()
                registrationDao.insertDataValidity(
                    RegistrationDataValidity(
                        timestamp = System.currentTimeMillis()
                    )
                )
                registrationDao.insertRegistrationMetaData(
                    details = RegistrationMetaData(
                        email = email,
                        password = password,
                        clubcardNumber = it.clubcardNumber,
                        isSkeleton = it.isSkeleton
                    )
                )
            }
    }

    /**
     * Despite its name, this writes marketing consent to the personal row: it updates the row when
     * exactly one exists, and otherwise inserts a row holding only the consent.
     */
    fun setSkeletonFlag(marketingConsent: Boolean): Completable {
        return registrationDao.countRegistrationData()
            .flatMapCompletable {
                if (it == 1) registrationDao.updateMarketingConsent(marketingConsent)
                else registrationDao.insertRegistrationData(
                    RegistrationPersonalData(
                        marketingConsent = marketingConsent
                    )
                )
            }
    }

    /**
     * Builds the short request from the arguments, completes it from the stored metadata through
     * updateFrom, and sends it remotely. Nothing is saved locally, and remote errors are not
     * remapped.
     */
    fun saveNameAndBirthDate(
        lastName: String,
        birthDate: String
    ): Completable {
        return registrationDao.observeRegistrationMetaData()
            .map {
                SubmitPersonalShortDataRequest(
                    lastName = lastName,
                    birthDate = birthDate
                ).updateFrom(it)
            }
            .flatMapCompletable { registrationInterface.saveShortPersonalData(it) }
    }

    /**
     * Reads the personal data, then the metadata, builds the full request and uploads it. andThen
     * makes sure the local skeleton flag is read and emitted only after the upload completes.
     */
    fun submitClubcardSkeleton(): Single<Boolean> {
        return registrationDao.observeRegistrationData()
            .flatMap { registration ->
                getMetaData()
                    .map {
                        SubmitPersonalDataRequest
                            .Factory
                            .fromProfile(registration)
                            .updateFrom(it)
                    }
            }
            .flatMapCompletable { registrationInterface.savePersonalData(it) }
            .andThen(registrationDao.observeIsSkeleton())
    }
}
