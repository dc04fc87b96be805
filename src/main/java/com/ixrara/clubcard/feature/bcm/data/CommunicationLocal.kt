/*
 * Room row for the communications table, built by fromRemote from a CommunicationRemote with each
 * field copied unchanged. CommunicationDomain.fromLocal then copies the same fields onward, so all
 * three shapes must stay aligned. id is the primary key, and the list fields need Room type
 * converters to be stored.
 */
package com.ixrara.clubcard.feature.bcm.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "communications")
data class CommunicationLocal(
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
) {
    companion object Factory {
        /**
         * Arguments are passed by name, so a missing field fails to compile, but a swapped value
         * of the same type, such as validFrom and validTo, would not.
         */
        fun fromRemote(remote: CommunicationRemote) = CommunicationLocal(
            actions = remote.actions,
            bannerUri = remote.bannerUri,
            contentLink = remote.contentLink,
            description = remote.description,
            id = remote.id,
            media = remote.media,
            ordering = remote.ordering,
            nonEligibleText = remote.nonEligibleText,
            status = remote.status,
            statementPosition = remote.statementPosition,
            title = remote.title,
            titleImage = remote.titleImage,
            type = remote.type,
            validFrom = remote.validFrom,
            validTo = remote.validTo
        )
    }
}
