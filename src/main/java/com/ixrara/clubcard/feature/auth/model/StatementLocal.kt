package com.ixrara.clubcard.feature.auth.model

import androidx.annotation.Keep

@Keep
data class StatementLocal(
    val bonusPoints: String,
    val totalPoints: String,
    val normalPoints: String,
    val rewardAmount: String,
    val partnerPoints: Int,
    val productPoints: String,
    val welcomePoints: String,
    val convertedPoints: String,
    val partnerPoints1: Int,
    val partnerPoints2: Int,
    val partnerPoints3: Int,
    val partnerPoints4: Int,
    val partnerPoints5: Int,
    val partnerPoints6: Int,
    val partnerPoints7: Int,
    val partnerPoints8: Int,
    val partnerPoints9: Int,
    val partnerPoints10: Int,
    val remainingPoints: String,
    val pfsNormalPoints: String?,
    val broughtForwardPoints: String,
) {
    companion object {
        /**
         * Returns null when no remote statement is given. Partner point fields are converted with
         * toInt(); every other field, including the nullable pfsNormalPoints, passes through
         * unchanged.
         */
        fun fromRemote(statementRemote: StatementRemote?): StatementLocal? {
            return statementRemote?.let {
                // Arguments are positional, and neighbouring String fields share a type, so
                // reordering the constructor would swap values without a compile error.
                StatementLocal(
                    statementRemote.bonusPoints,
                    statementRemote.totalPoints,
                    statementRemote.normalPoints,
                    statementRemote.rewardAmount,
                    statementRemote.partnerPoints.toInt(),
                    statementRemote.productPoints,
                    statementRemote.welcomePoints,
                    statementRemote.convertedPoints,
                    statementRemote.partnerPoints1.toInt(),
                    statementRemote.partnerPoints2.toInt(),
                    statementRemote.partnerPoints3.toInt(),
                    statementRemote.partnerPoints4.toInt(),
                    statementRemote.partnerPoints5.toInt(),
                    statementRemote.partnerPoints6.toInt(),
                    statementRemote.partnerPoints7.toInt(),
                    statementRemote.partnerPoints8.toInt(),
                    statementRemote.partnerPoints9.toInt(),
                    statementRemote.partnerPoints10.toInt(),
                    statementRemote.remainingPoints,
                    statementRemote.pfsNormalPoints,
                    statementRemote.broughtForwardPoints
                )
            }
        }
    }
}
