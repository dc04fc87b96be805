/*
 * Wraps a locally known item name as a suggestion, with builders for an existing local item or a
 * placeholder for a new entry.
 */
package com.ixrara.clubcard.feature.shopping.data

import androidx.annotation.DrawableRes
import app.shopping.item.ItemType
import app.shopping.item.ShoppingItem
import sk.tesco.clubcard.R

data class SuggestionLocalItem(
    override val name: String,
    @DrawableRes val icon: Int = R.drawable.ic_placeholder_image,
    override val itemType: ItemType = ItemType.ITEM
) : ShoppingItem {

    /**
     * The name doubles as the id, so two suggestions with equal names share an id.
     */
    override val itemId: String
        get() = name

    override val imageUrl: String
        get() = ""

    override fun areContentsTheSame(instanceType: ShoppingItem): Boolean =
        if (instanceType is SuggestionLocalItem) this == instanceType else false

    companion object {
        fun createItem(localItem: LocalShoppingItem): SuggestionLocalItem =
            SuggestionLocalItem(name = localItem.name)

        /**
         * Marks a typed name that is not yet in the list, using the ITEM_NEW type and the add
         * icon.
         */
        fun createPlaceholderItem(name: String): SuggestionLocalItem =
            SuggestionLocalItem(
                name = name,
                icon = R.drawable.ic_shopping_add,
                itemType = ItemType.ITEM_NEW
            )
    }
}
