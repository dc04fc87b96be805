/*
 * Local statement points model, built from the remote block by fromRemote. Partner point fields
 * are held as BigDecimal, while every other point value stays the string the server sent, so
 * callers must parse those themselves. Partner points come as one base field plus ten numbered
 * ones.
 */
package com.ixrara.clubcard.feature.estatement.model

import androidx.annotation.Keep
import java.math.BigDecimal

@Keep
data class StatementPointsLocal(
    val bonusPoints: String?,
    val totalPoints: String?,
    val normalPoints: String?,
    val rewardAmount: String?,
    val partnerPoints: BigDecimal?,
    val productPoints: String?,
    val welcomePoints: String?,
    val convertedPoints: String?,
    val partnerPoints1: BigDecimal?,
    val partnerPoints2: BigDecimal?,
    val partnerPoints3: BigDecimal?,
    val partnerPoints4: BigDecimal?,
    val partnerPoints5: BigDecimal?,
    val partnerPoints6: BigDecimal?,
    val partnerPoints7: BigDecimal?,
    val partnerPoints8: BigDecimal?,
    val partnerPoints9: BigDecimal?,
    val partnerPoints10: BigDecimal?,
    val remainingPoints: String?,
    val pfsNormalPoints: String?,
    val broughtForwardPoints: String?
) {
    /**
     * The companion hosts the factory so it is called as StatementPointsLocal.fromRemote(remote)
     * without an instance.
     */
    companion object {
        /**
         * Maps the remote points block field for field. Only the partner point fields change type,
         * becoming BigDecimal. Every other value passes through unchanged and unparsed. A null or
         * non-numeric partner value becomes null instead of zero, so "absent" and "0" remain
         * distinguishable.
         */
        fun fromRemote(remote: StatementPointsRemote): StatementPointsLocal {
            // Named arguments tie each value to its field, so reordering the constructor or the
            // numbered partner fields cannot silently swap them. For example, partnerPoints3
            // "12.50" becomes 12.50 with scale 2, and "abc" becomes null.
            return StatementPointsLocal(
                bonusPoints = remote.bonusPoints,
                totalPoints = remote.totalPoints,
                normalPoints = remote.normalPoints,
                rewardAmount = remote.rewardAmount,
                partnerPoints = remote.partnerPoints?.toBigDecimalOrNull(),
                productPoints = remote.productPoints,
                welcomePoints = remote.welcomePoints,
                convertedPoints = remote.convertedPoints,
                partnerPoints1 = remote.partnerPoints1?.toBigDecimalOrNull(),
                partnerPoints2 = remote.partnerPoints2?.toBigDecimalOrNull(),
                partnerPoints3 = remote.partnerPoints3?.toBigDecimalOrNull(),
                partnerPoints4 = remote.partnerPoints4?.toBigDecimalOrNull(),
                partnerPoints5 = remote.partnerPoints5?.toBigDecimalOrNull(),
                partnerPoints6 = remote.partnerPoints6?.toBigDecimalOrNull(),
                partnerPoints7 = remote.partnerPoints7?.toBigDecimalOrNull(),
                partnerPoints8 = remote.partnerPoints8?.toBigDecimalOrNull(),
                partnerPoints9 = remote.partnerPoints9?.toBigDecimalOrNull(),
                partnerPoints10 = remote.partnerPoints10?.toBigDecimalOrNull(),
                remainingPoints = remote.remainingPoints,
                pfsNormalPoints = remote.pfsNormalPoints,
                broughtForwardPoints = remote.broughtForwardPoints
            )
        }
    }
}
