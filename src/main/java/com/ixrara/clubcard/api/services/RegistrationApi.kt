/*
 * Declares the Retrofit endpoints of the registration flow: checks on an MCA, IGHS and clubcard
 * number, submission of personal, short personal and clubcard data, status lookups and the
 * activation email. Calls that return data are Singles. Submissions and the format check are
 * Completables, so their only outcome is success or an error. Lookups send the card number or
 * email as query values, and submissions send a request body.
 */
package com.ixrara.clubcard.api.services

import com.ixrara.clubcard.feature.registration.data.api.CheckClubcardSkeletonResponse
import com.ixrara.clubcard.feature.registration.data.api.CheckMcaRequest
import com.ixrara.clubcard.feature.registration.data.api.CheckMcaResponse
import com.ixrara.clubcard.feature.registration.data.api.CheckMcaStatusRequest
import com.ixrara.clubcard.feature.registration.data.api.CreateClubcardResponse
import com.ixrara.clubcard.feature.registration.data.api.CreateRegistrationRequest
import com.ixrara.clubcard.feature.registration.data.api.IghsCheckRequest
import com.ixrara.clubcard.feature.registration.data.api.IghsCheckResponse
import com.ixrara.clubcard.feature.registration.data.api.McaStatusCheckResponse
import com.ixrara.clubcard.feature.registration.data.api.RegistrationClubcardStatusResponse
import com.ixrara.clubcard.feature.registration.data.api.RegistrationStepResponse
import com.ixrara.clubcard.feature.registration.data.api.SubmitClubcardDataRequest
import com.ixrara.clubcard.feature.registration.data.api.SubmitPersonalDataRequest
import com.ixrara.clubcard.feature.registration.data.api.SubmitPersonalShortDataRequest

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface RegistrationApi {

    /**
     * The relative path "./" resolves to the base URL's own directory, so the registration is
     * POSTed to the base URL itself rather than to a sub-path.
     */
    @POST("./")
    fun submitRegistration(@Body request: CreateRegistrationRequest): Completable

    @POST("mca/check")
    fun checkMca(@Body request: CheckMcaRequest): Single<CheckMcaResponse>

    @POST("mca/remote-status")
    fun getMcaRemoteStatus(@Body request: CheckMcaStatusRequest): Single<McaStatusCheckResponse>

    @POST("ighs/check")
    fun checkIghs(@Body request: IghsCheckRequest): Single<IghsCheckResponse>

    @GET("clubcard/skeleton")
    fun getClubcardSkeleton(@Query("number") clubcardNumber: String): Single<CheckClubcardSkeletonResponse>

    @POST("personal_data")
    fun savePersonalData(@Body request: SubmitPersonalDataRequest): Completable

    @POST("short_personal_data")
    fun saveShortPersonalData(@Body request: SubmitPersonalShortDataRequest): Completable

    /**
     * The value passed as activationKey goes out under the query name email.
     */
    @GET("status")
    fun getStatus(@Query("email") activationKey: String): Single<RegistrationStepResponse>

    @GET("activation_email")
    fun sendActivationEmail(@Query("email") email: String): Completable

    /**
     * The value passed as activationKey goes out under the query name email, the same as in
     * getStatus.
     */
    @GET("clubcard")
    fun getClubcard(@Query("email") activationKey: String): Single<CreateClubcardResponse>

    @GET("clubcard/status")
    fun getClubcardStatus(@Query("number") clubcardNumber: String): Single<RegistrationClubcardStatusResponse>

    @POST("clubcard")
    fun registerClubcard(@Body request: SubmitClubcardDataRequest): Completable

    /**
     * This call returns no data. An accepted format shows only as completion, and a non-2xx
     * response arrives as an error.
     */
    @GET("clubcard/format")
    fun checkClubcardFormat(@Query("number") clubcardNumber: String): Completable

}
