/*
 * Gson reads and writes each account status as the lowercase name set in its SerializedName
 * annotation.
 */
package com.ixrara.clubcard.feature.registration.data.entity

import com.google.gson.annotations.SerializedName

enum class AccountStatus {
    @SerializedName("new")
    NEW,

    @SerializedName("active")
    ACTIVE,

    @SerializedName("blocked")
    BLOCKED,

    @SerializedName("wrong_password")
    WRONG_PASSWORD
}
