/*
 * A list item that gets a random UUID as its id and has item type 3. isSameAs is reference
 * equality, since the class defines no equals, so each placeholder is distinct.
 */
package com.ixrara.clubcard.feature.store.model

import java.util.UUID

class PlaceholderStoreItem(
    private val placeholderId: String = UUID.randomUUID().toString()
) : StoreListItem {
    companion object {
        fun createPlaceholders(numberOfPlaceholders: Int): List<StoreListItem> {
            // A count of zero or less gives an empty list.
            return (0 until numberOfPlaceholders).map { PlaceholderStoreItem() }
        }
    }

    override fun isSameAs(instanceType: StoreListItem) =
        if (instanceType !is PlaceholderStoreItem) {
            false
        } else this == instanceType

    override val id: String
        get() = placeholderId
    override val itemType: Int
        get() = 3
}
