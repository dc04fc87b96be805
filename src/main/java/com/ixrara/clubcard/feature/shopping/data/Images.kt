/*
 * Gson model holding large and small image strings, either of which may be absent.
 */
package com.ixrara.clubcard.feature.shopping.data

import com.google.gson.annotations.SerializedName

data class Images(

    @field:SerializedName("img_lg")
    val imgLg: String?,

    @field:SerializedName("img_sm")
    val imgSm: String?
)
