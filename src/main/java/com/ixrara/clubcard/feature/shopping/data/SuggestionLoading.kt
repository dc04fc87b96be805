/*
 * Describes a loading row in the suggestion list; its id is fixed, and it matches another loading
 * row only when both hold the same text resource.
 */
package com.ixrara.clubcard.feature.shopping.data

import androidx.annotation.StringRes
import app.shopping.item.ItemType
import app.shopping.item.ShoppingItem

data class SuggestionLoading(@StringRes val textRes: Int) : ShoppingItem {

    override val itemId: String
        get() = "loading"
    override val name: String
        get() = ""
    override val itemType: ItemType
        get() = ItemType.LOADING
    override val imageUrl: String
        get() = ""

    override fun areContentsTheSame(instanceType: ShoppingItem): Boolean =
        if (instanceType is SuggestionLoading) this == instanceType else false
}
