/*
 * Gson model of an SMS message under "msisdn" and "message" keys; msisdn can be read outside the
 * class but only set inside it.
 */
package com.ixrara.clubcard.feature.benefit.carousel2.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SmsMessage {

    @SerializedName("msisdn")
    @Expose
    var msisdn: String? = null
        private set

    @SerializedName("message")
    @Expose
    private var message: String? = null
}
