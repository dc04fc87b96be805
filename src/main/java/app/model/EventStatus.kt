/*
 * Event lifecycle states parsed by Gson from JSON strings.
 */
package app.model

import com.google.gson.annotations.SerializedName

enum class EventStatus {
    @SerializedName("scheduled") SCHEDULED,
    @SerializedName("pre") PRE,
    @SerializedName("running") RUNNING,
    /**
     * The wire value differs from the constant name here, as "ended" does for FINISHED.
     */
    @SerializedName("running_but_collection") RUNNING_REDEEM_ONLY,
    @SerializedName("post") POST,
    @SerializedName("ended") FINISHED,
    @SerializedName("unknown") UNKNOWN
}
