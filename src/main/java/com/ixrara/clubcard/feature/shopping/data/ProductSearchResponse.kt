/*
 * Gson model of one page of product search results: data holds that page's products, and
 * current_page, last_page and total give the paging counts. The next and previous page link fields
 * are typed Any?, so their JSON values are taken untyped.
 */
package com.ixrara.clubcard.feature.shopping.data

import com.google.gson.annotations.SerializedName

data class ProductSearchResponse(

    @field:SerializedName("current_page")
    val currentPage: Int?,

    @field:SerializedName("data")
    val data: List<SuggestionProduct>?,

    @field:SerializedName("first_page_url")
    val firstPageUrl: String?,

    @field:SerializedName("last_page")
    val lastPage: Int?,

    @field:SerializedName("last_page_url")
    val lastPageUrl: String?,

    @field:SerializedName("next_page_url")
    val nextPageUrl: Any?,

    @field:SerializedName("prev_page_url")
    val prevPageUrl: Any?,

    @field:SerializedName("total")
    val total: Int?
)
