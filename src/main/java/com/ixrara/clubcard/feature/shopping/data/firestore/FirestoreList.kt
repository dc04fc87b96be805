/*
 * Firestore model of a shopping list: the document id fills id, unknown fields are ignored, and
 * the counters map to snake_case keys.
 */
package com.ixrara.clubcard.feature.shopping.data.firestore

import com.google.firebase.firestore.DocumentId
import com.google.firebase.firestore.IgnoreExtraProperties
import com.google.firebase.firestore.PropertyName

@IgnoreExtraProperties
data class FirestoreList(
    @DocumentId var id: String? = null,
    var name: String = "",
    @JvmField @PropertyName("entries_all") var entriesTotal: Int = 0,
    @JvmField @PropertyName("entries_checked") var entriesChecked: Int = 0
)
