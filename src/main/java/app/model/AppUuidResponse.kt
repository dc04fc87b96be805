/*
 * Gson model for a response carrying a device UUID, which may be null.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class AppUuidResponse(
    @SerializedName("device_uuid") val uuid: String?
)
