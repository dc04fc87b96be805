/*
 * True unless any value in the combined array equals false.
 */
package com.ixrara.clubcard.feature.registration

import io.reactivex.functions.Function

object AllValidPredicate : Function<Array<Any>, Boolean> {
    override fun apply(result: Array<Any>) = !result.contains(false)
}
