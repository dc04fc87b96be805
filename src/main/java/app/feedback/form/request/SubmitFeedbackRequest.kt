/*
 * Gson request body for one feedback submission. Callers pass only body and type, and the other
 * fields default to the device maker, model, SDK level and release, fixed app version values and
 * the platform name.
 */
package app.feedback.form.request

import com.google.gson.annotations.SerializedName

data class SubmitFeedbackRequest(
    @SerializedName("body")
    val body: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("device_model")
    val deviceModel: String = android.os.Build.MANUFACTURER + ", " + android.os.Build.MODEL + ", " + android.os.Build.VERSION.SDK_INT + "(" + android.os.Build.VERSION.RELEASE + ")",
    @SerializedName("app_version")
    val appVersion: String = "3.2.7",
    @SerializedName("app_version_code")
    val appVersionCode: String = 1912003636.toString(),
    @SerializedName("platform")
    val platform: String = "android"
)
