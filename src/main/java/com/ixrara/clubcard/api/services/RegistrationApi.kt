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

import e.b.b_2
import e.b.v

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface RegistrationApi {

    @POST("./")
    fun submitRegistration(@Body request: CreateRegistrationRequest): b_2

    @POST("mca/check")
    fun checkMca(@Body request: CheckMcaRequest): v<CheckMcaResponse>

    @POST("mca/remote-status")
    fun getMcaRemoteStatus(@Body request: CheckMcaStatusRequest): v<McaStatusCheckResponse>

    @POST("ighs/check")
    fun checkIghs(@Body request: IghsCheckRequest): v<IghsCheckResponse>

    /**
     * Clubcard numbers go in the "number" query value, as they also do for the status and format
     * checks.
     */
    @GET("clubcard/skeleton")
    fun getClubcardSkeleton(@Query("number") clubcardNumber: String): v<CheckClubcardSkeletonResponse>

    @POST("personal_data")
    fun savePersonalData(@Body request: SubmitPersonalDataRequest): b_2

    @POST("short_personal_data")
    fun saveShortPersonalData(@Body request: SubmitPersonalShortDataRequest): b_2

    /**
     * The activationKey argument goes out under the query name "email".
     */
    @GET("status")
    fun getStatus(@Query("email") activationKey: String): v<RegistrationStepResponse>

    @GET("activation_email")
    fun sendActivationEmail(@Query("email") email: String): b_2

    /**
     * As in getStatus, activationKey is sent as the "email" query parameter.
     */
    @GET("clubcard")
    fun getClubcard(@Query("email") activationKey: String): v<CreateClubcardResponse>

    @GET("clubcard/status")
    fun getClubcardStatus(@Query("number") clubcardNumber: String): v<RegistrationClubcardStatusResponse>

    @POST("clubcard")
    fun registerClubcard(@Body request: SubmitClubcardDataRequest): b_2

    @GET("clubcard/format")
    fun checkClubcardFormat(@Query("number") clubcardNumber: String): b_2

}
