/*
 * Domain model of a communication, built by fromLocal from a stored CommunicationLocal with each
 * field copied unchanged. As a CommunicationItem it can sit beside other item kinds: isSameItem
 * matches on id alone, while hasSameContent uses data-class equality. The banner ratio is derived
 * from status rather than stored.
 */
package com.ixrara.clubcard.feature.bcm.data

import androidx.room.PrimaryKey

data class CommunicationDomain(
    val actions: List<CommunicationAction>,
    val bannerUri: String?,
    val contentLink: String?,
    val description: String,
    @PrimaryKey
    val id: Int,
    val media: List<CommunicationMedia>,
    val ordering: Int,
    val nonEligibleText: String?,
    val status: CommunicationStatus?,
    val statementPosition: Int?,
    val title: String,
    val titleImage: String,
    val type: CommunicationKind?,
    val validFrom: String,
    val validTo: String
) : CommunicationItem {
    override val itemType: CommunicationType = CommunicationType.COMMUNICATION

    // Inactive communications are shown with a shorter banner.
    val imageRatio: String
        get() = when (status) {
            // A null status falls to the else branch, so only INACTIVE gets 1200:400 (3:1); ACTIVE
            // and null both get 1200:800 (3:2).
            CommunicationStatus.INACTIVE -> "1200:400"
            else -> "1200:800"
        }

    companion object Factory {
        fun fromLocal(local: CommunicationLocal) = CommunicationDomain(
            actions = local.actions,
            bannerUri = local.bannerUri,
            contentLink = local.contentLink,
            description = local.description,
            id = local.id,
            media = local.media,
            ordering = local.ordering,
            nonEligibleText = local.nonEligibleText,
            status = local.status,
            statementPosition = local.statementPosition,
            title = local.title,
            titleImage = local.titleImage,
            type = local.type,
            validFrom = local.validFrom,
            validTo = local.validTo
        )
    }

    override fun isSameItem(other: CommunicationItem): Boolean =
        other is CommunicationDomain && other.id == id

    /**
     * Data-class equality covers only constructor properties, so itemType and imageRatio are not
     * compared; the same id with a changed title is the same item with different content.
     */
    override fun hasSameContent(other: CommunicationItem): Boolean =
        other is CommunicationDomain && this == other
}
