/*
 * Room row for one cached statement, built from a remote statement item plus a card number and
 * position that the caller supplies; the points block is stored as columns of the same table.
 */
package com.ixrara.clubcard.feature.estatement.model

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * id is the primary key, so the DAO's REPLACE strategy overwrites any row that already has the
 * same id.
 */
@Entity(tableName = "statement")
data class StatementEntity(
    @PrimaryKey
    val id: Int,
    val batchId: Int?,
    val date: String,
    val bannerUrl: String?,
    val clubcardNumber: String?,
    val order: Int,
    @Embedded
    val statementData: StatementPointsLocal
) {
    override fun toString(): String =
        "StatementDataLocal(id=" + id + ", batchId=" + batchId + ", date=" + date + ", bannerUrl=" + bannerUrl +
            ", clubcardNumber=" + clubcardNumber + ", order=" + order + ", statementData=" + statementData + ")"

    companion object {
        /**
         * Copies id, batchId, date and bannerUrl from the remote item; clubcardNumber and order
         * come from the caller instead.
         */
        fun fromRemote(clubcardNumber: String?, remote: StatementDataRemote, order: Int): StatementEntity =
            with(remote) {
                StatementEntity(
                    id = id,
                    batchId = batchId,
                    date = date,
                    bannerUrl = bannerUrl,
                    clubcardNumber = clubcardNumber,
                    order = order,
                    statementData = StatementPointsLocal.fromRemote(statementData)
                )
            }
    }
}
