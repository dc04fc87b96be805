/*
 * Response body with a private checkPassed flag, false unless the JSON sets it.
 */
package com.ixrara.clubcard.feature.registration.data.api

import com.google.gson.annotations.SerializedName

data class CheckMcaResponse (
  @SerializedName("checkPassed") private var checkPassed: Boolean = false
)
