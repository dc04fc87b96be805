package com.ixrara.clubcard.util

import core.common.app.util.getAppRegion
import core.common.app.util.toOffsetDateTime
import org.threeten.bp.OffsetDateTime

private val cutoffDefault = "2021-05-19T00:00:00+02:00".toOffsetDateTime()
private val cutoffAlternate = "2021-05-19T00:00:00+02:00".toOffsetDateTime()
private val cutoffLater = "2021-05-20T00:00:00+02:00".toOffsetDateTime()
private val earlierCutoff = "2021-03-17T00:00:00+02:00".toOffsetDateTime()

/**
 * The when has no else branch, so adding an AppRegion entry stops compiling until that region gets
 * a cutoff here.
 */
fun getCutoffDate(): OffsetDateTime {
  return when (getAppRegion()) {
    AppRegion.CZ -> cutoffDefault
    AppRegion.SK -> cutoffAlternate
    AppRegion.HU -> cutoffLater
  }
}
