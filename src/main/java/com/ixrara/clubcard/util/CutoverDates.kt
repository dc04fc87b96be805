package com.ixrara.clubcard.util

import app.util.getAppRegion
import app.util.toOffsetDateTime
import org.threeten.bp.OffsetDateTime

private val cutoffDefault = "2021-05-19T00:00:00+02:00".toOffsetDateTime()
private val cutoffAlternate = "2021-05-19T00:00:00+02:00".toOffsetDateTime()
private val cutoffLater = "2021-05-20T00:00:00+02:00".toOffsetDateTime()
private val earlierCutoff = "2021-03-17T00:00:00+02:00".toOffsetDateTime()

/**
 * The when has no else branch, so adding a Flavour entry stops compiling until that region gets
 * a cutoff here.
 */
fun getCutoffDate(): OffsetDateTime {
  return when (getAppRegion()) {
    Flavour.CZ -> cutoffDefault
    Flavour.SK -> cutoffAlternate
    Flavour.HU -> cutoffLater
  }
}
