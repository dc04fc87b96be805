/*
 * Room entity in the smartBanner table, also read by Gson, and shown ahead of regular banners in
 * the carousel. The Factory companion builds one from a NotificationMessage.
 */
package app.banners.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.banners.BannerItem
import com.google.gson.annotations.SerializedName
import com.ixrara.clubcard.feature.messages.data.NotificationMessage
import com.ixrara.clubcard.feature.messages.data.SmartMessageStyle

@Entity(tableName = "smartBanner")
data class SmartBanner(
    @SerializedName("id")
    @PrimaryKey val id: Int,
    @SerializedName("body") val body: String?,
    @SerializedName("validTo") val validTo: String?,
    @SerializedName("style") val style: SmartMessageStyle?,
    @SerializedName("destination") val destination: String?,
    @SerializedName("redirectLink") val redirectLink: String?
) : BannerItem {
    companion object Factory {
        /**
         * Copies the fields across one to one, except that the message's target becomes
         * destination and targetWebsite becomes redirectLink.
         */
        fun fromMessage(message: NotificationMessage): SmartBanner {
            return SmartBanner(
                id = message.id,
                body = message.body,
                validTo = message.validTo,
                style = message.style,
                destination = message.target,
                redirectLink = message.targetWebsite
            )
        }
    }
}
