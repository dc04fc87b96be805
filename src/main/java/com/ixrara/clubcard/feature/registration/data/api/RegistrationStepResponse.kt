/*
 * Response body whose step is sent as a string; for example, "2" maps to RegistrationStep
 * EMAIL_CONFIRMED.
 */
package com.ixrara.clubcard.feature.registration.data.api

import com.google.gson.annotations.SerializedName
import com.ixrara.clubcard.feature.registration.data.entity.RegistrationStep

data class RegistrationStepResponse (
    @SerializedName("step") var step: RegistrationStep? = null
)
