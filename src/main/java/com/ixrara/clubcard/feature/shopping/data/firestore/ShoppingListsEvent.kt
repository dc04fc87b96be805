/*
 * success starts true only when lists is non-null and non-empty.
 */
package com.ixrara.clubcard.feature.shopping.data.firestore

data class ShoppingListsEvent(
        val lists: List<FirestoreList>? = null
) {
        var success: Boolean = !lists.isNullOrEmpty()
}
