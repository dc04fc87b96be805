/*
 * Carries the smart barcode and EAN strings that Gson reads from a calendar claim reply.
 */
package com.ixrara.clubcard.feature.calendar.data

import com.google.gson.annotations.SerializedName

data class CalendarClaimResponse(
    @SerializedName("smart_barcode")
    var smartBarcode: String?,
    @SerializedName("ean")
    var ean: String?,
)
