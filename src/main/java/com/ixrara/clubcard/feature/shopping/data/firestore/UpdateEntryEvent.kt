/*
 * Result carrier telling whether an entry update succeeded.
 */
package com.ixrara.clubcard.feature.shopping.data.firestore

data class UpdateEntryEvent(
        val successful: Boolean
)
