/*
 * Gson wrapper for the leaflet list, which stays null when the key is absent.
 */
package com.ixrara.clubcard.feature.tallerio.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LeafletResponse(
        @Expose
        @SerializedName("tallerio")
        var tallerio: List<LeafletResponseItem>?
)
