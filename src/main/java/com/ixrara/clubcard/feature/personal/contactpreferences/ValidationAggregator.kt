/*
 * Reduces the latest field validities to one flag, true unless any value equals false.
 */
package com.ixrara.clubcard.feature.personal.contactpreferences

import io.reactivex.functions.Function

object ValidationAggregator : Function<Array<Any?>, Boolean> {
    override fun apply(t: Array<Any?>): Boolean = !t.contains(false)
}
