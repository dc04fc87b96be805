/*
 * Declares a single Retrofit call that emits the parsed device UUID response once.
 */
package com.ixrara.clubcard.api.services

import app.model.AppUuidResponse
import io.reactivex.Single

import retrofit2.http.GET

interface DeviceApi {

    @GET("devices/uuid")
    fun getDeviceUuid(): Single<AppUuidResponse>

}
