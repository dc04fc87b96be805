/*
 * Wraps one page of messages from the server; timestamp stays zero when the JSON omits it, because
 * every parameter has a default.
 */
package com.ixrara.clubcard.feature.messages.data

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class MessageListResponse(
    @SerializedName("data")
    var messages: List<@JvmSuppressWildcards NotificationMessage>? = null,
    @SerializedName("total")
    private var total: BigDecimal? = null,
    @SerializedName("timestamp")
    val timestamp: BigDecimal = BigDecimal.ZERO
)
