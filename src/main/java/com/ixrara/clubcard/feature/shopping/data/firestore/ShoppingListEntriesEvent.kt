/*
 * Holds list entries; sortEntriesByChecked swaps in a copy stably sorted by checked.
 */
package com.ixrara.clubcard.feature.shopping.data.firestore

data class ShoppingListEntriesEvent(
        var entries: List<FirestoreListEntry> = emptyList()
) {
        fun sortEntriesByChecked() {
                entries = entries.sortedBy { it.checked }
        }
}
