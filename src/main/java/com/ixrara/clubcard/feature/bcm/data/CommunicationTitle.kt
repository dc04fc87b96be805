/*
 * A heading item holding the textRes integer. Because textRes is its only constructor property,
 * both identity and content come down to that one value.
 */
package com.ixrara.clubcard.feature.bcm.data

data class CommunicationTitle(val textRes: Int) : CommunicationItem {
    override val itemType: CommunicationType = CommunicationType.TITLE

    override fun isSameItem(other: CommunicationItem): Boolean =
        other is CommunicationTitle && other.textRes == textRes

    override fun hasSameContent(other: CommunicationItem): Boolean =
        other is CommunicationTitle && this == other
}
