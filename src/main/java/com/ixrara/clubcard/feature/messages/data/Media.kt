/*
 * Holds one media link parsed from message JSON; two instances are equal exactly when their url
 * values match, including both null.
 */
package com.ixrara.clubcard.feature.messages.data

import com.google.gson.annotations.SerializedName

class Media {
    @SerializedName("url")
    var url: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Media) return false
        return url == other.url
    }

    override fun hashCode(): Int = url?.hashCode() ?: 0

    override fun toString(): String = "Media(url=$url)"
}
