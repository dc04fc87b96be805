/*
 * A list header whose id is its title number as a string, with item type 2. Data-class equality
 * matches headers that share a title.
 */
package com.ixrara.clubcard.feature.store.model

data class StoreSectionTitle(
    val title: Int
) : StoreListItem {
    override fun isSameAs(instanceType: StoreListItem) =
        if (instanceType !is StoreSectionTitle) {
            false
        } else this == instanceType

    override val id: String
        get() = title.toString()
    override val itemType: Int
        get() = 2
}
