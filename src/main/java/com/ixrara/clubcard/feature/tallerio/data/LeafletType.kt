/*
 * Marks a leaflet as regular or special, and is parcelled as its constant name so it can be passed
 * in bundles and intents.
 */
package com.ixrara.clubcard.feature.tallerio.data

import android.os.Parcel
import android.os.Parcelable

enum class LeafletType : Parcelable {
    NORMAL,
    SPECIAL;

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    class ParcelCreator : Parcelable.Creator<LeafletType> {
        override fun createFromParcel(source: Parcel): LeafletType {
            return LeafletType.valueOf(source.readString())
        }
        override fun newArray(size: Int) = arrayOfNulls<LeafletType>(size)
    }

    companion object {
        @JvmField final val CREATOR: Parcelable.Creator<LeafletType> = ParcelCreator()
    }
}
