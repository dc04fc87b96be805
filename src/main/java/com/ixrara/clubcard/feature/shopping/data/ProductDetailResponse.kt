/*
 * Gson wrapper whose single product key holds a SuggestionProduct, possibly null.
 */
package com.ixrara.clubcard.feature.shopping.data

import com.google.gson.annotations.SerializedName

data class ProductDetailResponse(

    @field:SerializedName("product")
    val product: SuggestionProduct?
)
