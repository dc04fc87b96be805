package com.ixrara.clubcard.api.services

import com.ixrara.clubcard.feature.auth.network.ProductsLoginRequest
import com.ixrara.clubcard.feature.auth.network.ProductsLoginResponse
import e.b.v

import retrofit2.http.Body
import retrofit2.http.POST

interface OAuthApi {

    /**
     * Credentials go in the request body, so they stay out of the URL.
     */
    @POST("oauth/token")
    fun requestToken(@Body request: ProductsLoginRequest): v<ProductsLoginResponse>
}
