/*
 * Pairs the list of requirement check outcomes with an overall strength result.
 */
package com.ixrara.clubcard.feature.registration

import com.ixrara.clubcard.feature.registration.data.entity.CheckResult
import com.ixrara.clubcard.feature.registration.data.entity.StrengthResult

data class PassCheckResult (
    val requirements: List<CheckResult>,
    val strengthResult: StrengthResult
)
