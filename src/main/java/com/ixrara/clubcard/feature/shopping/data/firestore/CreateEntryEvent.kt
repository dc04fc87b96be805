/*
 * Carries one success flag for creating an entry, compared by value.
 */
package com.ixrara.clubcard.feature.shopping.data.firestore

data class CreateEntryEvent(val successful: Boolean)
