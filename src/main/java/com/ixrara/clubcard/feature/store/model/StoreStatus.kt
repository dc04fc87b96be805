/*
 * Holds whether a store is open, plus optional display text.
 */
package com.ixrara.clubcard.feature.store.model

data class StoreStatus(
    val opened: Boolean,
    val text: String?
)
