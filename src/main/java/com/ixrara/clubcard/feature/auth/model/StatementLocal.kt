/*
 * Holds a statement's point figures for the app, built from a StatementRemote by fromRemote. Most
 * point values stay as strings. partnerPoints and partnerPoints1 through partnerPoints10 become
 * Ints. pfsNormalPoints is the only nullable field, so readers must handle its absence while every
 * other field is always present.
 */
package com.ixrara.clubcard.feature.auth.model

import androidx.annotation.Keep
import app.util.toIntOrZero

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
         * toIntOrZero(), so a non-numeric one becomes 0; every other field, including the nullable
         * pfsNormalPoints, passes through unchanged.
         */
        fun fromRemote(statementRemote: StatementRemote?): StatementLocal? {
            // Inside let, the value is read through statementRemote, which smart-casts to non-null
            // because a parameter cannot be reassigned.
            return statementRemote?.let {
                // Arguments are positional, so their order must match the constructor's.
                // partnerPoints sits between rewardAmount and productPoints, and remainingPoints
                // follows partnerPoints10. Reordering a property in either class can silently swap
                // values of the same type without a compile error.
                StatementLocal(
                    statementRemote.bonusPoints,
                    statementRemote.totalPoints,
                    statementRemote.normalPoints,
                    statementRemote.rewardAmount,
                    statementRemote.partnerPoints.toIntOrZero(),
                    statementRemote.productPoints,
                    statementRemote.welcomePoints,
                    statementRemote.convertedPoints,
                    statementRemote.partnerPoints1.toIntOrZero(),
                    statementRemote.partnerPoints2.toIntOrZero(),
                    statementRemote.partnerPoints3.toIntOrZero(),
                    statementRemote.partnerPoints4.toIntOrZero(),
                    statementRemote.partnerPoints5.toIntOrZero(),
                    statementRemote.partnerPoints6.toIntOrZero(),
                    statementRemote.partnerPoints7.toIntOrZero(),
                    statementRemote.partnerPoints8.toIntOrZero(),
                    statementRemote.partnerPoints9.toIntOrZero(),
                    statementRemote.partnerPoints10.toIntOrZero(),
                    statementRemote.remainingPoints,
                    statementRemote.pfsNormalPoints,
                    statementRemote.broughtForwardPoints
                )
            }
        }
    }
}
