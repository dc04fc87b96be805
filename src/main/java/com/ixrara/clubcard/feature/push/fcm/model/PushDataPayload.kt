/*
 * Payload carried by a push message: an optional website, an optional in-app destination and an
 * optional message id, which can be passed through Intents as a Parcelable. Each nullable field
 * after website is written with a 1 or 0 presence flag, and PushDataPayloadCreator reads the flags
 * back in the same order. Equality and the hash both cover all three fields.
 */
package com.ixrara.clubcard.feature.push.fcm.model

import android.os.Parcel
import android.os.Parcelable
import app.base.navigation.Destination
import com.google.gson.annotations.SerializedName

class PushDataPayload(
    @SerializedName("website") val website: String? = null,
    @SerializedName("pushDirect") var pushDirect: Destination? = null,
    @SerializedName("internal_message_id") val internalMessageId: Long? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(website)
            // Destination is an enum written by its name; on read, valueOf throws for a name it
            // does not know.
            pushDirect?.let {
                writeInt(1)
                writeString(it.name)
            } ?: writeInt(0)

            // The explicit null check lets the smart cast pass a plain Long to writeLong.
            if (internalMessageId != null) {
                writeInt(1)
                writeLong(internalMessageId)
            } else writeInt(0)
        }
    }

    override fun equals(other: Any?): Boolean =
        when {
            this === other -> true
            other !is PushDataPayload -> false
            website != other.website -> false
            pushDirect != other.pushDirect -> false
            internalMessageId != other.internalMessageId -> false
            else -> true
        }

    /**
     * Uses the same three fields as equals, so equal payloads hash alike.
     */
    override fun hashCode(): Int {
        var result = website?.hashCode() ?: 0
        result = 31 * result + (pushDirect?.hashCode() ?: 0)
        result = 31 * result + (internalMessageId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PushDataPayload(website=$website, pushDirect=$pushDirect, id=$internalMessageId)"
    }

    class PushDataPayloadCreator : Parcelable.Creator<PushDataPayload> {
        override fun createFromParcel(source: Parcel): PushDataPayload = PushDataPayload(
            website = source.readString(),
            pushDirect = source.let {
                if (it.readInt() != 0) Destination.valueOf(it.readString()!!)
                else null
            },
            internalMessageId = source.let {
                if (it.readInt() != 0) it.readLong()
                else null
            }
        )

        override fun newArray(size: Int): Array<PushDataPayload?> = arrayOfNulls(size)
    }

    companion object PushDataPayloadCompanion {
        @JvmField
        val CREATOR = PushDataPayloadCreator()

        /**
         * Builds a payload that only navigates, with no website or message id.
         */
        fun fromDestination(destination: Destination) = PushDataPayload(pushDirect = destination)
    }
}
