/*
 * Room entity for the userInfo table, built from the network UserInfoRemote through fromRemote so
 * the user's data can be stored locally.
 */
package com.ixrara.clubcard.feature.auth.model

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "userInfo")
data class UserInfoLocal(
    @PrimaryKey
    val id: Int,
    val clubcard: String, // clubcard number
    val customerId: Int?,
    val employeeId: Int,
    val isDeveloper: Boolean,
    val dratetecConnections: List<CampaignConnectionLocal>,
    @Embedded(prefix = "meta_")
    val dratetecMeta: StatementLocal?,
    val statistics: UserStatistics,
) {
    companion object {
        fun fromRemote(remote: UserInfoRemote) = UserInfoLocal(
            id = remote.internalId,
            clubcard = remote.clubcard,
            customerId = remote.customerId,
            employeeId = remote.employeeId ?: -1,
            isDeveloper = remote.isDeveloper,
            dratetecConnections = remote.dratetec.map { CampaignConnectionLocal.fromRemote(it) },
            dratetecMeta = StatementLocal.fromRemote(remote.dratetecMeta),
            statistics = remote.statistics
        )
    }
}
