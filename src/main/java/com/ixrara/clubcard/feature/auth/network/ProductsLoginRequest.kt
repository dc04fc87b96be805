/*
 * Gson body for a token request that sends client id and secret, with grant type defaulting to
 * client_credentials.
 */
package com.ixrara.clubcard.feature.auth.network

import com.google.gson.annotations.SerializedName

data class ProductsLoginRequest(
    @SerializedName("client_id")
    val clientId: String,
    @SerializedName("client_secret")
    val clientSecret: String,
    @SerializedName("grant_type")
    val grantType: String = "client_credentials",
    @SerializedName("scope")
    val scope: String = ""
)
