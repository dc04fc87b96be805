package com.ixrara.clubcard.feature.auth.network

import com.google.gson.annotations.SerializedName

/**
 * @property accessToken auth token
 * @property expiresIn Expiracja tokenu
 * @property tokenType Rodzaj tokenu
 */
data class ProductsLoginResponse(
    @SerializedName("access_token")
    var accessToken: String?,
    @SerializedName("expires_in")
    var expiresIn: Int?,
    @SerializedName("token_type")
    var tokenType: String?,
)
