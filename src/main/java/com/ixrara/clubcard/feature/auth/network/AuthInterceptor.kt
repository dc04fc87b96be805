/*
 * Adds a JSON Accept header and a Bearer Authorization header to every outgoing OkHttp request,
 * reading the products session token from SettingsStore anew on each call.
 */
package com.ixrara.clubcard.feature.auth.network

import com.ixrara.clubcard.database.SettingsStore
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class AuthInterceptor(private val prefsServices: SettingsStore) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request().newBuilder().apply {
            header("Accept", "application/json")
            header("Authorization", "Bearer ${prefsServices.productsSessionToken}")
        }.build())
    }

}
