/*
 * Declares a single Retrofit call that POSTs a login request body to login and emits the parsed
 * token response once.
 */
package com.ixrara.clubcard.api.services

import com.ixrara.clubcard.api.login.LoginRequestBody
import com.ixrara.clubcard.feature.auth.login.model.LoginTokenResponse
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.POST

interface LoginApi {

    @POST("login")
    fun login(@Body request: LoginRequestBody): Single<LoginTokenResponse>
}
