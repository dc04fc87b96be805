/*
 * Holds a campaign's optional link, which Gson fills from the JSON key external_link, made
 * Parcelable so it can travel in bundles.
 */
package com.ixrara.clubcard.feature.campaigns.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class CampaignDetails(
    @SerializedName("external_link")
    val redirectLink: String?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(redirectLink)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CampaignDetails> = CampaignDetailsCreator()
    }

    class CampaignDetailsCreator : Parcelable.Creator<CampaignDetails> {
        /**
         * Reads a single string, matching writeToParcel; a null link is written as null and read
         * back as null.
         */
        override fun createFromParcel(source: Parcel): CampaignDetails = CampaignDetails(source.readString())
        override fun newArray(size: Int): Array<CampaignDetails?> = arrayOfNulls(size)
    }
}
