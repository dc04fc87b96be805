/*
 * Describes one image by a type string and a URI, read from JSON by Gson and written to a Parcel
 * by hand.
 */
package com.ixrara.clubcard.feature.campaigns.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Image(
    @SerializedName("type") val type: String,
    @SerializedName("uri") val uri: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(uri)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Image> {
            // Reads in writeToParcel's order; each !! throws if the Parcel held a null string.
            override fun createFromParcel(parcel: Parcel): Image = Image(
                parcel.readString()!!,
                parcel.readString()!!
            )
            override fun newArray(size: Int): Array<Image?> = arrayOfNulls(size)
        }
    }
}
