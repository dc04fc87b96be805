package com.ixrara.clubcard.api.login.consent

import com.google.gson.annotations.SerializedName

/** Forms the body of the marketing consent request */
class MarketingConsent(
        /* TescoOffersAndInfo represents whether to opt in
         * to Tesco offers and information */
        @SerializedName("TescoOffersAndInfo")
        private val tescoOffersAndInfo: Boolean
)
