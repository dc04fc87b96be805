/*
 * Gson model of one leaflet as the server sends it, where the JSON keys image and pages fill the
 * preview URL and page URL fields. Gson bypasses Kotlin's null checks, so a missing key can leave
 * a non-null-typed field null.
 */
package com.ixrara.clubcard.feature.tallerio.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.threeten.bp.ZonedDateTime

data class LeafletResponseItem(
        @Expose
        @SerializedName("name")
        var name: String,

        @Expose
        @SerializedName("activeFrom")
        var activeFrom: ZonedDateTime,

        @Expose
        @SerializedName("activeTo")
        var activeTo : ZonedDateTime,

        @Expose
        @SerializedName("offerFrom")
        var offerFrom : ZonedDateTime?,

        @Expose
        @SerializedName("offerTo")
        var offerTo : ZonedDateTime?,

        @Expose
        @SerializedName("pdfUrl")
        var pdfUrl : String?,

        @Expose
        @SerializedName("image")
        var imagePreviewUrl : String,

        @Expose
        @SerializedName("pages")
        var imagePagesUrls : List<String>
)
