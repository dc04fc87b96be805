/*
 * Holds an optional message read from JSON; equality and hash depend only on that message, and a
 * null message hashes to 0.
 */
package com.ixrara.clubcard.feature.clubcard.employee.data

import com.google.gson.annotations.SerializedName

class MessageResponse {
    @SerializedName("message")
    var message: String? = null

    override fun equals(other: Any?): Boolean {
        return if (this === other) true else other is
                MessageResponse && message == other.message
    }

    override fun hashCode(): Int {
        return message?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "MessageResponse(message=$message)"
    }
}
