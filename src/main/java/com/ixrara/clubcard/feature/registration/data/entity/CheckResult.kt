/*
 * Holds one password rule's outcome for an input: whether it passes, its score, whether it is
 * mandatory and its hint text.
 */
package com.ixrara.clubcard.feature.registration.data.entity

import androidx.annotation.StringRes

data class CheckResult(
    val isSatisfied: Boolean,
    val score: Int,
    val isMandatory: Boolean,
    @StringRes val textRes: Int?
) {
    companion object {
        /**
         * A rule with no predicate always reports isSatisfied false, while its score still comes
         * from scoreFunction.
         */
        fun evaluate(input: String, property: PasswordRule): CheckResult {
            return CheckResult(
                isSatisfied = property.predicate?.test(input) ?: false,
                score = property.scoreFunction(input),
                isMandatory = property.mandatoryForValidation,
                textRes = property.textRes
            )
        }
    }
}
