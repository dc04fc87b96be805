/*
 * Declares Retrofit calls for feature settings under the base URL and for a config loaded from any
 * caller-given address, because @Url overrides the base path.
 */
package com.ixrara.clubcard.api.services

import com.ixrara.clubcard.shared.config.data.ConfigResponse
import com.ixrara.clubcard.shared.config.data.ConfigUrlResponse
import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Url

interface ConfigApi {

    @GET("app_settings/feature_settings")
    fun getFeatureSettings(): Single<ConfigUrlResponse>

    @GET
    fun getConfig(@Url url: String): Single<ConfigResponse>
}
