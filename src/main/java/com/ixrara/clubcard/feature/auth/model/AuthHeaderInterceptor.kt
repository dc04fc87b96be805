/*
 * Adds fixed JSON, language, country and device headers to each outgoing OkHttp request, plus an
 * Access-Token header when a session token is stored. The token and device id are read from the
 * settings store on every call, so a token saved or cleared later applies to the next request.
 */
package com.ixrara.clubcard.feature.auth.model

import android.text.TextUtils
import com.ixrara.clubcard.application.Application
import com.ixrara.clubcard.database.SettingsStore
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import sk.tesco.clubcard.R
import timber.log.Timber

class AuthHeaderInterceptor constructor(
    private val prefsServices: SettingsStore
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original: Request = chain.request()
        val token = prefsServices.sessionToken

        // Request customization: add request headers
        val requestBuilder = original.newBuilder()
            .header("Accept", "application/json")
            .header("Accept-Language", "sk-SK")
            .header(
                "Country-Code",
                Application.instance.getString(R.string.country_code)
            )
            .header("DeviceUUID", prefsServices.appUuid)
            .header("Content-Type", "application/json;charset=UTF-8")
            .header("Connection", "Keep-Alive")

        // TextUtils.isEmpty is true for null or empty, so such requests go out without
        // Access-Token; header() replaces same-named headers the caller set.
        if (!TextUtils.isEmpty(token)) requestBuilder.header("Access-Token", token)
        else Timber.d("intercept: Access token is empty")

        val request: Request = requestBuilder.build()
        return chain.proceed(request)
    }
}
