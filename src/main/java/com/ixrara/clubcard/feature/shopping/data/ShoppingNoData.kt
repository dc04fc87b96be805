/*
 * Placeholder ShoppingItem of type NO_DATA that carries only a text resource id; its image and
 * name are empty and its id is fixed.
 */
package com.ixrara.clubcard.feature.shopping.data

import app.shopping.item.ItemType
import app.shopping.item.ShoppingItem

data class ShoppingNoData(val textRes: Int) : ShoppingItem {

    /**
     * Equal only to another ShoppingNoData with the same textRes.
     */
    override fun areContentsTheSame(instanceType: ShoppingItem): Boolean {
        return if (instanceType is ShoppingNoData) this == instanceType else false
    }

    override val itemType get() = ItemType.NO_DATA

    override val imageUrl get() = ""

    override val itemId get() = "no_data"

    override val name get() = ""
}
