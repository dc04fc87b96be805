/*
 * Parsed open and close times; either may be null when unparsable.
 */
package com.ixrara.clubcard.feature.store.model

import org.threeten.bp.LocalTime

data class OpeningTimes(
        val openTime: LocalTime?,
        val closeTime: LocalTime?
)
