/*
 * Wraps a rewards response and answers whether it holds coupons, or any redeemable or pending
 * reward.
 */
package com.ixrara.clubcard.feature.dratetec.data.remote

import com.ixrara.clubcard.feature.dratetec.data.local.TeltafenInfo

data class DratetecRewardsData(
    val info: TeltafenInfo,
    val rewards: List<DratetecItem>?,
    val totalCouponsToRedeem: Int,
    val totalRedeemed: Int
) {
    fun hasCoupons(): Boolean = rewards?.any { it is DratetecCoupon } ?: false
    /**
     * A null rewards list counts as having no rewards, because both checks fall back to false.
     */
    fun hasNoRewards(): Boolean = !hasCoupons() && !hasPendingRewards()

    /**
     * Checks the product state of every item, coupons included.
     */
    private fun hasPendingRewards(): Boolean = rewards?.any { it.product.isRedeemable() || it.product.isPending() } ?: false
}
