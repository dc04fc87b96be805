/*
 * Retrofit endpoints for registering a push device and attaching or detaching tags; registration
 * returns the device uuid that both tag calls then need as their path segment.
 */
package app.fcm.model

import io.reactivex.Completable
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface FcmInterface {

    @PUT("devices")
    fun registerToFcm(@Body request: RegisterToFcmRequest): Observable<RegisterToFcmResponse>

    @POST("devices/{deviceUuid}/attach_tags")
    fun attachTagsForFcm(@Body request: AttachTagsForFcmRequest, @Path("deviceUuid") deviceUuid: String): Completable

    @POST("devices/{deviceUuid}/detach_tags")
    fun detachTagsFromFcm(@Body request: DetachTagsFromFcmRequest, @Path("deviceUuid") deviceUuid: String): Completable
}
