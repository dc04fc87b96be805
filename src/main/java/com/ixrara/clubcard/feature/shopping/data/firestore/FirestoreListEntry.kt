/*
 * Firestore model of one list entry; every parameter has a default, which gives the no-argument
 * constructor Firestore uses to rebuild documents.
 */
package com.ixrara.clubcard.feature.shopping.data.firestore

import app.shopping.item.ShoppingItem
import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentId
import com.google.firebase.firestore.IgnoreExtraProperties
import com.google.firebase.firestore.PropertyName

@IgnoreExtraProperties
data class FirestoreListEntry(
    @JvmField @DocumentId var id: String? = null,
    @JvmField var name: String = "",
    @JvmField @PropertyName("ean")
    var ean: String = "",
    @JvmField @PropertyName("checked")
    var checked: Boolean = false,
    @JvmField @PropertyName("checked_at")
    var checkedAt: Timestamp? = null,
    @JvmField @PropertyName("img")
    var imgUrl: String = "",
    var quantity: Int = 1
) {
    companion object {
        /**
         * Copies the name, id and image from a suggestion; a local item's id is its name, so that
         * name becomes the ean. New entries start unchecked with quantity 1.
         */
        fun createInstance(item: ShoppingItem) = FirestoreListEntry(
            name = item.name,
            ean = item.itemId,
            imgUrl = item.imageUrl
        )
    }
}
