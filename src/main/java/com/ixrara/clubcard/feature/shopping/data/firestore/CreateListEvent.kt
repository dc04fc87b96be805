/*
 * Carries one success flag for creating a list, compared by value.
 */
package com.ixrara.clubcard.feature.shopping.data.firestore

data class CreateListEvent(val successful: Boolean)
