/*
 * Gson request body for attaching tags, with a nullable application uuid and tag list.
 */
package app.fcm.model

import com.google.gson.annotations.SerializedName

data class AttachTagsForFcmRequest(
    @SerializedName("application_uuid")
    var applicationUuid: String?,
    @SerializedName("tags")
    var tags: List<String>?
)
