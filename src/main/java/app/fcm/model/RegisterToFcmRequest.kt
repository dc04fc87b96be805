/*
 * Gson body for device registration, pairing the push token with an application uuid.
 */
package app.fcm.model

import com.google.gson.annotations.SerializedName

data class RegisterToFcmRequest(
    @SerializedName("registration_token")
    var registrationToken: String,
    @SerializedName("application_uuid")
    val applicationUuid: String
)
