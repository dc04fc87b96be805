/*
 * Contract for store list rows; itemType distinguishes row kinds, STORE_TYPE for stores.
 */
package com.ixrara.clubcard.feature.store.model

interface StoreListItem {

    companion object {
        const val STORE_TYPE = 1
    }

    val id: String
    val itemType: Int

    fun isSameAs(instanceType: StoreListItem): Boolean
}
