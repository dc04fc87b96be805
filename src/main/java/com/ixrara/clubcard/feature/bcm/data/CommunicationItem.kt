/*
 * Contract shared by list entries: a type tag plus identity and content comparisons.
 */
package com.ixrara.clubcard.feature.bcm.data

interface CommunicationItem {
    val itemType: CommunicationType
    fun isSameItem(other: CommunicationItem): Boolean
    fun hasSameContent(other: CommunicationItem): Boolean
}
