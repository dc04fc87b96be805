package com.ixrara.clubcard.util

import io.reactivex.Flowable
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

/**
 * With the trailing wildcard, a full match accepts anything after the scheme prefix.
 */
val clubcardPattern: Pattern = Pattern.compile("clubcard://.*")

val lowThreshold = BigDecimal.valueOf(10L)
private val highThreshold = BigDecimal.valueOf(20L)

private val refreshUnit = TimeUnit.MINUTES
private val refreshFlowable = Flowable.interval(0L, 1L, refreshUnit)

val benefitRefreshFlowable: Flowable<Long>
  get() = refreshFlowable
