/*
 * Display values for a strength result; textColor defaults to progressColor when omitted.
 */
package com.ixrara.clubcard.feature.registration.data.entity

data class StrengthResult(
  val textRes: Int,
  val progress: Int,
  val progressColor: Int,
  val textColor: Int = progressColor
)
