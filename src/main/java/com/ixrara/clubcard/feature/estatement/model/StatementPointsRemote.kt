/*
 * Gson model for the points block of one statement, mapping the server's JSON keys onto Kotlin
 * properties. Every value, including amounts, is a nullable String. A key that is absent from the
 * JSON leaves its property null, and this class parses no numbers.
 */
package com.ixrara.clubcard.feature.estatement.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StatementPointsRemote(
    @SerializedName("bonus_points")
    val bonusPoints: String?,
    @SerializedName("total_points")
    val totalPoints: String?,
    @SerializedName("normal_points")
    val normalPoints: String?,
    @SerializedName("reward_amount")
    val rewardAmount: String?,
    @SerializedName("partner_points")
    val partnerPoints: String?,
    @SerializedName("product_points")
    val productPoints: String?,
    @SerializedName("welcome_points")
    val welcomePoints: String?,
    @SerializedName("convertedpoints")
    val convertedPoints: String?,
    @SerializedName("partner_points1")
    val partnerPoints1: String?,
    @SerializedName("partner_points2")
    val partnerPoints2: String?,
    @SerializedName("partner_points3")
    val partnerPoints3: String?,
    @SerializedName("partner_points4")
    val partnerPoints4: String?,
    @SerializedName("partner_points5")
    val partnerPoints5: String?,
    @SerializedName("partner_points6")
    val partnerPoints6: String?,
    @SerializedName("partner_points7")
    val partnerPoints7: String?,
    @SerializedName("partner_points8")
    val partnerPoints8: String?,
    @SerializedName("partner_points9")
    val partnerPoints9: String?,
    @SerializedName("partner_points10")
    val partnerPoints10: String?,
    @SerializedName("remaining_points")
    val remainingPoints: String?,
    @SerializedName("pfs_normal_points")
    val pfsNormalPoints: String?,
    @SerializedName("brought_forward_points")
    val broughtForwardPoints: String?
)
