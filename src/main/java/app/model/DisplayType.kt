/*
 * Display types that Gson maps from the lowercase strings annotated on each constant.
 */
package app.model

import com.google.gson.annotations.SerializedName

enum class DisplayType {
    @SerializedName("dratetec") DRATETEC,
    @SerializedName("calendar") CALENDAR,
    @SerializedName("qr") QR,
    @SerializedName("info") INFO
}
