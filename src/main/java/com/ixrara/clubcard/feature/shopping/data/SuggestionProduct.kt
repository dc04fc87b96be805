/*
 * Maps a product suggestion from JSON through Gson and exposes it as a shopping item, falling back
 * to empty strings when nested fields are absent.
 */
package com.ixrara.clubcard.feature.shopping.data

import app.shopping.item.ItemType
import app.shopping.item.ShoppingItem
import com.google.gson.annotations.SerializedName

data class SuggestionProduct(
    @SerializedName("categories")
    val categories: List<Category>?,
    @SerializedName("contents_groups")
    val contentsGroups: ContentsGroups?,
    @SerializedName("identity")
    val identity: Identity?,
    @SerializedName("images")
    val images: Images?,
    @SerializedName("planogram")
    val planogram: List<Planogram>?

) : ShoppingItem {

    override val imageUrl
        get() = images?.imgLg ?: ""

    /**
     * The EAN serves as the id, so every product without an identity shares the same empty id.
     */
    override val itemId
        get() = identity?.ean ?: ""

    override val itemType: ItemType
        get() = ItemType.PRODUCT

    override val name: String
        get() = identity?.descCountry ?: ""

    override fun areContentsTheSame(instanceType: ShoppingItem): Boolean =
        if (instanceType is SuggestionProduct) this == instanceType else false
}
