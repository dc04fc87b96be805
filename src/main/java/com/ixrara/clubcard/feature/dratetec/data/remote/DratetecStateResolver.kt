/*
 * Gives each reward product a state from its reward limits and the user's balance. It changes the
 * products in place and returns the same object.
 */
package com.ixrara.clubcard.feature.dratetec.data.remote

import app.util.isNullOrEmpty
import java.math.BigDecimal

private fun resolveState(count: BigDecimal, teltafenCount: BigDecimal): ProductState? =
    when (count.compareTo(teltafenCount)) {
        // An equal balance counts as enough: a balance of 50 against a cost of 50 gives AVAILABLE,
        // and 40 gives NOT_ENOUGH.
        1, 0 -> ProductState.AVAILABLE
        -1 -> ProductState.NOT_ENOUGH
        else -> null
    }

fun updateProductStates(data: DratetecRewardsData): DratetecRewardsData {

    if (isNullOrEmpty(data.rewards)) return data

    val products = data.rewards
        ?.filterIsInstance<DratetecProduct>()

    products?.forEach { product ->

        product.state = when {
            product.hasRewardTotal() && product.hasRemainingRewards().not() ->
                ProductState.UNAVAILABLE

            else -> resolveState(data.info.teltafenCount, product.teltafenCount)
        }
    }

    return data
}
