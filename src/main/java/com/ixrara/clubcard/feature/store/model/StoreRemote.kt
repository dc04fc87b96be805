/*
 * Store record mapped from JSON by Gson, cached in Room's stores table, shown as a store list row
 * and passed between components as a Parcelable. distanceMeters and note are set on the device:
 * updateDistance fills distanceMeters from the stored coordinates, and getDistanceKm prefers that
 * value over the server distance. getOpeningStatus turns the opening text, or else the first
 * openingFull range, into an open or closed flag with display text. writeToParcel and
 * StoreRemoteCreator must write and read the fields in the same order.
 */
package com.ixrara.clubcard.feature.store.model

import android.content.Context
import android.location.Location
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.store.detail.StoreType
import app.store.picker.diff.PhoneNumber
import app.util.isNullOrEmpty
import app.util.runIfAllNonNull
import com.google.gson.annotations.SerializedName
import com.ixrara.clubcard.util.AppUtils
import org.threeten.bp.LocalTime
import sk.tesco.clubcard.R

@Entity(tableName = "stores")
class StoreRemote(
        @SerializedName("id")
        @PrimaryKey
        val storeId: String,
        @SerializedName("name")
        val name: String?,
        @SerializedName("zipcode")
        val zipcode: String?,
        @SerializedName("address")
        val address: String?,
        @SerializedName("cityname")
        val cityName: String?,
        @SerializedName("latitude")
        val latitude: String,
        @SerializedName("longitude")
        val longitude: String,
        @SerializedName("opening")
        val opening: String?,
        @SerializedName("phone")
        val phone: String?,
        @SerializedName("distance")
        val distance: Int,
        @SerializedName("type")
        val type: StoreType,
        @SerializedName("opening_full")
        val openingFull: ArrayList<OpeningTime>?,
        var distanceMeters: Float,
        var note: String?
) : Parcelable, StoreListItem {

    // Expects an "open-close" range; unparsable times become null
    private fun parseOpeningTimes(valueToParse: String?): OpeningTimes {
        // Times must be in ISO form such as 07:00, so "7:00" fails. Example: "07:00 - 21:00"
        // splits into "07:00 " and " 21:00", which are trimmed to 07:00 and 21:00. A missing half
        // becomes "", which LocalTime.parse rejects.
        val times = TextUtils.split(valueToParse, "-")
        val openTimeText = times.getOrNull(0)?.trim() ?: ""
        val closeTimeText = times.getOrNull(1)?.trim() ?: ""

        var openTime: LocalTime? = null
        var closeTime: LocalTime? = null

        // Each half is parsed on its own, so one bad half keeps the other. A lone "06:00" gives
        // open 06:00 and close null.
        try {
            openTime = LocalTime.parse(openTimeText)
        } catch (e: Exception) {
            timber.log.Timber.e(e)
        }

        try {
            closeTime = LocalTime.parse(closeTimeText)
        } catch (e: Exception) {
            timber.log.Timber.e(e)
        }

        return OpeningTimes(openTime, closeTime)
    }

    fun getLocation() = Location("none").apply {
        latitude = this@StoreRemote.latitude.toDouble()
        longitude = this@StoreRemote.longitude.toDouble()
    }

    /**
     * The row id is the store id, which StoreDiffCallback compares.
     */
    override val id: String
        get() = storeId

    override val itemType: Int
        get() = StoreListItem.STORE_TYPE

    /**
     * StoreRemote does not override equals, so this is true only for the same instance.
     */
    override fun isSameAs(instanceType: StoreListItem): Boolean = when (instanceType) {
        is StoreRemote -> this == instanceType
        else -> false
    }

    /**
     * distanceTo returns metres; the result overwrites distanceMeters, which getDistanceKm then
     * prefers.
     */
    fun updateDistance(location: Location) {
        distanceMeters = getLocation().distanceTo(location)
    }

    fun getOpeningStatus(context: Context): StoreStatus {
        // Source order is the opening string, then the first openingFull range, then now for both
        // ends. In that last case timeNow is read afterwards, so it is normally not before
        // closeTime and the result falls into a closed branch.
        val times: OpeningTimes =
                if (opening != null) {
                    parseOpeningTimes(opening)
                } else {
                    val openingFull = openingFull
                    if (!isNullOrEmpty(openingFull)) {
                        parseOpeningTimes(openingFull?.get(0)?.range)
                    } else {
                        OpeningTimes(LocalTime.now(), LocalTime.now())
                    }
                }

        val timeNow = LocalTime.now()

        // Only an opening time is known. 00:00 means open non-stop; otherwise the store is open
        // until the end of the day once now is past the opening time.
        if (times.closeTime == null && times.openTime != null) {
            if (times.openTime.hour == 0 && times.openTime.minute == 0) {
                return StoreStatus(
                        opened = true,
                        text = context.getString(R.string.detail_store_non_stop)
                )
            }
            // The comparison is strict. Example: with open 08:00, 10:00 gives open till end of
            // day, while 07:00 or exactly 08:00 gives closed, opening 08:00.
            if (timeNow.isAfter(times.openTime)) {
                return StoreStatus(
                        opened = true,
                        text = context.getString(
                                R.string.format_store_open_info,
                                context.getString(R.string.detail_store_open_info_format),
                                context.getString(R.string.time_end_of_day)
                        )
                )
            } else {
                return StoreStatus(
                        opened = false,
                        text = context.getString(
                                R.string.format_store_open_info,
                                context.getString(R.string.detail_store_close_info_format),
                                times.openTime.format(AppUtils.timeFormat)
                        )
                )
            }
        }

        // This is reached with both times set, only a close time, or neither. The elvis fallback
        // handles a null result by reporting that opening hours are not available.
        return runIfAllNonNull(times.openTime, times.closeTime) { openingTime, closingTime ->

            when {
                // 00:00-00:00 means closed all day, unlike a lone 00:00, which means non-stop.
                openingTime == LocalTime.MIDNIGHT && closingTime == LocalTime.MIDNIGHT -> {
                    StoreStatus(
                            opened = false,
                            text = context.getString(R.string.detail_store_closed)
                    )
                }
                // Both ends are strict. Example: for 08:00-20:00, 12:30 shows open until 20:00,
                // while 21:00 or exactly 08:00 shows closed, opening 08:00.
                timeNow.isAfter(openingTime) && timeNow.isBefore(closingTime) -> {
                    StoreStatus(
                            opened = true,
                            text = context.getString(
                                    R.string.format_store_open_info,
                                    context.getString(R.string.detail_store_open_info_format),
                                    closingTime.format(AppUtils.timeFormat)
                            )
                    )
                }
                else ->
                    StoreStatus(
                            opened = false,
                            text = context.getString(
                                    R.string.format_store_open_info,
                                    context.getString(R.string.detail_store_close_info_format),
                                    openingTime.format(AppUtils.timeFormat)
                            )
                    )
            }
        } ?: StoreStatus(
                opened = false,
                text = context.getString(R.string.detail_store_opening_not_available)
        )
    }

    /**
     * A distanceMeters of 0, whether not yet computed or truly zero, falls back to the server
     * distance. Either value is divided by 1000, so 2500 gives 2.5.
     */
    fun getDistanceKm(): Float =
            ((if (distanceMeters != 0f) distanceMeters else distance.toFloat()) / 1000)

    /**
     * Falls back to "Store" when name is null.
     */
    override fun toString() = name ?: "Store"

    /**
     * Returns null for a null or empty phone. Otherwise each comma-separated part is trimmed,
     * hyphens become spaces, and each pair of spaces is replaced once. Example: "02-123 456,
     * 0905-111" gives "02 123 456" and "0905 111".
     */
    fun getPhoneNumbers(): List<PhoneNumber>? {
        if (TextUtils.isEmpty(phone)) {
            return null
        }
        return phone?.split(",")?.map {
            PhoneNumber(it.trim().replace("-", " ").replace("  ", " "))
        }
    }

    /**
     * 0 because no file descriptors are written.
     */
    override fun describeContents() = 0

    /**
     * This write order is the parcel layout. createFromParcel reads it back in the same order, so
     * adding or moving a field must change both. type travels as its enum name.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(storeId)
        out.writeString(name)
        out.writeString(zipcode)
        out.writeString(address)
        out.writeString(cityName)
        out.writeString(latitude)
        out.writeString(longitude)
        out.writeString(opening)
        out.writeString(phone)
        out.writeInt(distance)
        out.writeString(type.name)

        // openingFull is written as a flag (1 when present, 0 when null), then its size and each
        // element, so null and empty lists stay distinct.
        openingFull.let {
            if (it != null) {
                out.writeInt(1)
                out.writeInt(it.size)
                for (element in it) {
                    out.writeParcelable(element, flags)
                }
            } else {
                out.writeInt(0)
            }
        }

        out.writeFloat(distanceMeters)
        out.writeString(note)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoreRemote> = StoreRemoteCreator()
    }

    class StoreRemoteCreator : Parcelable.Creator<StoreRemote> {
        override fun createFromParcel(source: Parcel): StoreRemote {
            val storeId = source.readString()
            val name = source.readString()
            val zipcode = source.readString()
            val address = source.readString()
            val cityName = source.readString()
            val latitude = source.readString()
            val longitude = source.readString()
            val opening = source.readString()
            val phone = source.readString()
            val distance = source.readInt()
            // valueOf throws IllegalArgumentException if the string is not a StoreType constant
            // name.
            val type = StoreType.valueOf(source.readString())

            var openingFull: ArrayList<OpeningTime>? = null
            // Mirrors the presence flag: 0 leaves openingFull null, otherwise a size and that many
            // elements follow.
            val isNull = source.readInt() == 0
            if (!isNull) {
                var size = source.readInt()
                openingFull = ArrayList(size)
                while (size != 0) {
                    // The StoreRemote class loader is used to load each OpeningTime element's
                    // class.
                    openingFull.add(source.readParcelable(StoreRemote::class.java.classLoader))
                    size--
                }
            }

            val distanceInM = source.readFloat()
            val note = source.readString()

            return StoreRemote(storeId,
                    name,
                    zipcode,
                    address,
                    cityName,
                    latitude,
                    longitude,
                    opening,
                    phone,
                    distance,
                    type,
                    openingFull,
                    distanceInM,
                    note)
        }

        /**
         * Required by Parcelable.Creator; every slot starts as null.
         */
        override fun newArray(size: Int): Array<StoreRemote?> = arrayOfNulls(size)
    }

}
