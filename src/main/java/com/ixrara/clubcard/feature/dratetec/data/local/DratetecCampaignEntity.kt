package com.ixrara.clubcard.feature.dratetec.data.local

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.model.EventStatus

/**
 * Room table of dratetec campaigns keyed by id. Date fields are stored as raw strings, not parsed
 * dates.
 */
@Entity(tableName = "dratetecCampaign")
@Keep
data class DratetecCampaignEntity(
    @PrimaryKey val id: Int,
    val description: String,
    val termsAndConditions: String,
    val validFrom: String,
    val validTo: String,
    val collectableTo: String,
    val postValidTo: String,
    val preValidFrom: String,
    val state: EventStatus,
    val steps: Int
) {
    companion object
}
