/*
 * Enumerates the four calendar day states with fixed indices 0 to 3 and their JSON names.
 */
package com.ixrara.clubcard.feature.calendar.days.data

import com.google.gson.annotations.SerializedName

enum class DayState(val index: Int) {
    @SerializedName("closed")
    CLOSED(0),
    @SerializedName("openable")
    OPENABLE(1),
    @SerializedName("next")
    NEXT(2),
    /**
     * Without SerializedName, Gson reads this constant only from the string OPENED.
     */
    OPENED(3);

    companion object {

        private val map = DayState.values().associateBy { it.index }
    }
}
