package com.ixrara.clubcard.api

import com.google.gson.annotations.SerializedName

/**
 * Representation of errors returned from the server
 */
data class ServerError(
        @SerializedName("message")
        var status: String?,
        @SerializedName("accessToken")
        var accessToken: String?
) {
    /** The server's "message" text, which is stored in [status]. */
    val message: String? get() = status
}
