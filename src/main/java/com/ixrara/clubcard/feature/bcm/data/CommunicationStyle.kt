/*
 * Button style that Gson reads from fill or border; fromIndex rebuilds it from its integer index.
 */
package com.ixrara.clubcard.feature.bcm.data

import com.google.gson.annotations.SerializedName

enum class CommunicationStyle(val index: Int) {

    @SerializedName("fill")
    FULL(1),
    @SerializedName("border")
    BORDER(2),

    DEFAULT(0);

    companion object {
        fun fromIndex(index: Int) = when (index) {
            1 -> FULL
            2 -> BORDER
            else -> {
                // For example, index 5 logs this exception through Timber and returns DEFAULT
                // instead of failing.
                timber.log.Timber.e(IllegalStateException("Unknown type $index"))
                DEFAULT
            }
        }
    }
}
