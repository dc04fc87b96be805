/*
 * Carries a campaign's two eligibility flags, read by Gson from the JSON keys can_claim and
 * can_redeem, and made Parcelable so it can be passed between Android components.
 */
package com.ixrara.clubcard.feature.campaigns.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class CampaignBadges(
    @SerializedName("can_claim") val canClaim: Boolean,
    @SerializedName("can_redeem") val canRedeem: Boolean
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt((if (canClaim) 1 else 0))
        writeInt((if (canRedeem) 1 else 0))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CampaignBadges> = CampaignBadgesCreator()
    }

    class CampaignBadgesCreator : Parcelable.Creator<CampaignBadges> {
        /**
         * Reads the two ints in the order writeToParcel wrote them, claim then redeem; any nonzero
         * value becomes true.
         */
        override fun createFromParcel(source: Parcel): CampaignBadges = CampaignBadges(
            source.readInt() != 0,
            source.readInt() != 0
        )

        override fun newArray(size: Int): Array<CampaignBadges?> = arrayOfNulls(size)
    }
}
