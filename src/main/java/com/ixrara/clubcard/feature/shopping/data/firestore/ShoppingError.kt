/*
 * Gson wrapper that maps a JSON object's "error" key to an Error.
 */
package com.ixrara.clubcard.feature.shopping.data.firestore

import com.google.gson.annotations.SerializedName

data class ShoppingError(
        @SerializedName("error") val error: Error
)
