/*
 * Declares a single Retrofit call that POSTs a products login request to oauth/token, resolved
 * against the base URL, and emits the parsed response once.
 */
package com.ixrara.clubcard.api.services

import com.ixrara.clubcard.feature.auth.network.ProductsLoginRequest
import com.ixrara.clubcard.feature.auth.network.ProductsLoginResponse
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.POST

interface OAuthApi {

    @POST("oauth/token")
    fun requestToken(@Body request: ProductsLoginRequest): Single<ProductsLoginResponse>
}
