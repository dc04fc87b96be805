/*
 * Kinds of message the server can send, mapped from lowercase JSON values by Gson's
 * @SerializedName.
 */
package com.ixrara.clubcard.feature.messages.data

import com.google.gson.annotations.SerializedName

/**
 * Communication messages from server
 */
enum class MessageType {
    @SerializedName("push") PUSH,
    @SerializedName("snackbar") SNACKBAR,
    @SerializedName("dialog") DIALOG,
    @SerializedName("banner") BANNER
}
