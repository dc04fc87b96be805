/*
 * Room entity for the calendarCampaign table that holds a stored copy of a remote calendar
 * campaign. fromRemote copies each field straight across, and dates stay as the strings that were
 * received. Only id is required; every other field except state may be null.
 */
package com.ixrara.clubcard.feature.calendar.data

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.model.EventStatus

@Keep
@Entity(tableName = "calendarCampaign")
data class CalendarCampaignLocal(
    @PrimaryKey val id: Int,
    val calendarDays: Int?,
    val calendarFrom: String?,
    val collectableTo: String?,
    val countryId: Int?,
    val createdAt: String?,
    val deletedAt: String?,
    val description: String?,
    val externalId: Int?,
    val externalKey: Int?,
    val openableNext: Int?,
    val openablePrevious: Int?,
    val postValidTo: String?,
    val preValidFrom: String?,
    val termsAndConditions: String?,
    val updatedAt: String?,
    val validFrom: String?,
    val validTo: String?,
    val state: EventStatus
) {
    companion object {
        /**
         * The arguments are positional, so any added or reordered constructor parameter needs the
         * same change here, or fields of the same type could silently swap.
         */
        fun fromRemote(remote: CalendarCampaignRemote) =
            CalendarCampaignLocal(
                remote.id,
                remote.calendarDays,
                remote.calendarFrom,
                remote.collectableTo,
                remote.countryId,
                remote.createdAt,
                remote.deletedAt,
                remote.description,
                remote.externalId,
                remote.externalKey,
                remote.openableNext,
                remote.openablePrevious,
                remote.postValidTo,
                remote.preValidFrom,
                remote.termsAndConditions,
                remote.updatedAt,
                remote.validFrom,
                remote.validTo,
                remote.state
            )
    }
}
