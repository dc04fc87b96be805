/*
 * Closed set of placeholder states for a store item: empty or loading.
 */
package com.ixrara.clubcard.feature.store.model

sealed class StoreItemState {
    object StoreItemStateEmpty : StoreItemState()
    object StoreItemStateLoading : StoreItemState()
}
