/*
 * Registration reply; its device uuid becomes the path of later tag requests.
 */
package app.fcm.model

import com.google.gson.annotations.SerializedName

data class RegisterToFcmResponse(
    @SerializedName("device_uuid")
    var deviceUuid: String
)
