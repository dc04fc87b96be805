/*
 * Steps that Gson maps from the strings "0" to "4"; each ordinal equals its wire number.
 */
package com.ixrara.clubcard.feature.registration.data.entity

import com.google.gson.annotations.SerializedName

enum class RegistrationStep {
  @SerializedName("0") NO_REGISTRATION,
  @SerializedName("1") REGISTERED,
  @SerializedName("2") EMAIL_CONFIRMED,
  @SerializedName("3") CLUBCARD_ADDED,
  @SerializedName("4") PERSONAL_DATA_GIVEN
}
