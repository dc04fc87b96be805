/*
 * Room row for a QR campaign in the "qr_campaign" table, built from the server model by
 * fromRemote. fromRemote copies every server field and leaves registration at its default.
 */
package com.ixrara.clubcard.feature.benefit.data

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.model.EventStatus

@Keep
@Entity(
    tableName = "qr_campaign"
)
data class QrCampaignLocal(
    @PrimaryKey
    val id: Int,
    val title: String,
    val description: String?,
    val termsAndConditions: String?,
    val state: EventStatus,
    val preValidFrom: String?,
    val validFrom: String?,
    val collectableTo: String?,
    val validTo: String?,
    val postValidTo: String?,
    val isUserRegistered: Boolean = true
) {
    /**
     * True only for a running campaign the user has not joined. A row fresh from fromRemote counts
     * as registered, so this stays false until a copy sets isUserRegistered false.
     */
    val needToRegister
        get() = state == EventStatus.RUNNING && !isUserRegistered

    companion object {
        fun fromRemote(remote: QrCampaignRemote) = QrCampaignLocal(
            remote.id,
            remote.title,
            remote.description,
            remote.termsAndConditions,
            remote.state,
            remote.preValidFrom,
            remote.validFrom,
            remote.collectableTo,
            remote.validTo,
            remote.postValidTo,
        )
    }
}
