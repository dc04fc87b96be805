/*
 * Holds two optional colour strings read from JSON by Gson, and is written to and rebuilt from a
 * Parcel by hand.
 */
package com.ixrara.clubcard.feature.campaigns.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DratetecVisual(
    @SerializedName("primary_color") val primaryColor: String?,
    @SerializedName("color_on_primary") val colorOnPrimary: String?
) : Parcelable {

    /**
     * Write order must match createFromParcel, which reads primaryColor first, then
     * colorOnPrimary.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(primaryColor)
        parcel.writeString(colorOnPrimary)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DratetecVisual> {
            override fun createFromParcel(parcel: Parcel): DratetecVisual {
                return DratetecVisual(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<DratetecVisual?> {
                return arrayOfNulls(size)
            }
        }
    }

}
