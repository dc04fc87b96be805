/*
 * Gson model holding the "transaction" key of a response body in one private field.
 */
package com.ixrara.clubcard.feature.benefit.carousel2.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TransactionResponse {
    @SerializedName("transaction")
    @Expose
    private var transaction: String? = null
}
