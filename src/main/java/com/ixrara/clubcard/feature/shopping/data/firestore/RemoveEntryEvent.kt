/*
 * Carries one success flag for removing an entry, compared by value.
 */
package com.ixrara.clubcard.feature.shopping.data.firestore

data class RemoveEntryEvent(val successful: Boolean)
