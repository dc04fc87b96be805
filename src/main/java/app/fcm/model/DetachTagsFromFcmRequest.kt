/*
 * Gson body for detaching tags; same JSON keys as attach, non-null fields.
 */
package app.fcm.model

import com.google.gson.annotations.SerializedName

data class DetachTagsFromFcmRequest(
    @SerializedName("application_uuid")
    val application_uuid: String,
    @SerializedName("tags")
    val tags: List<String>
)
