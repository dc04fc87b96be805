/*
 * OkHttp interceptor that stamps each outgoing request with the User-Agent from AppUtils,
 * replacing any existing value, then passes it down the chain.
 */
package com.ixrara.clubcard.feature.auth.model

import com.ixrara.clubcard.util.AppUtils
import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val userAgent = AppUtils.getUserAgent()
        val original = chain.request()

        val request = original.newBuilder()
            .header("User-Agent", userAgent)
            .build()

        return chain.proceed(request)
    }
}
