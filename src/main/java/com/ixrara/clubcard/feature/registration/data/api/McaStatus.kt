/*
 * Enum of statuses that Gson maps from lowercase JSON strings.
 */
package com.ixrara.clubcard.feature.registration.data.api

import com.google.gson.annotations.SerializedName

enum class McaStatus {
  @SerializedName("activated") ACTIVATED,
  @SerializedName("banned") BANNED,
  @SerializedName("eligible") ELIGIBLE,
  /**
   * This wire value has no underscore, unlike not_eligible.
   */
  @SerializedName("leftscheme") LEFT_SCHEME,
  @SerializedName("not_eligible") NOT_ELIGIBLE
}
