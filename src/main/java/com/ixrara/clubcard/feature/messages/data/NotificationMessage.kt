/*
 * Holds one server message both as a Gson-parsed network object and as a Room row in the messages
 * table, keyed by the server id. Server fields arrive as raw strings, and the derived getters turn
 * them into read state, scheduling and expiry checks by parsing dates on every call. Device-side
 * flags such as delivered and pinned sit beside them but are left out of equality, so a stored
 * copy with local state still equals a fresh server copy. It implements MessageListItem with item
 * type 2, so it can share one list with SectionTitle headers, which use 1.
 */
package com.ixrara.clubcard.feature.messages.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.loading.switchmaps.MessageListItem
import app.util.isNotNullOrEmpty
import app.util.serverDateTimeFormatterAlt
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.ixrara.clubcard.util.AppUtils
import org.threeten.bp.LocalDateTime
import java.text.ParseException
import java.util.Date

@Entity(tableName = "messages")
class NotificationMessage(
    @Expose
    @SerializedName("id")
    @PrimaryKey
    val messageId: Int,
    @Expose
    @SerializedName("body")
    var body: String?,
    @Expose
    @SerializedName("title")
    var title: String?,
    @Expose
    @SerializedName("created_at")
    var createdAt: String?,
    @Expose
    @SerializedName("planned_at")
    var plannedAt: String?,
    @Expose
    @SerializedName("valid_to")
    var validTo: String?,
    @Expose
    @SerializedName("sent_at")
    var sentAt: String?,
    @Expose
    @SerializedName("media")
    var media: List<Media>?,
    @Expose
    @SerializedName("type")
    var type: MessageType?,
    @Expose
    @SerializedName("target")
    var target: String?,
    @Expose
    @SerializedName("target_website")
    var targetWebsite: String?,
    @Expose
    @SerializedName("style")
    var style: SmartMessageStyle?,
    @Expose
    @SerializedName("read_at")
    var readAt: String?
) : MessageListItem {

    var delivered: Boolean = false
    var acknowledged: Boolean = false
    var pinned: Boolean = false
    var localNotificationId: Int? = null

    override val id: Int
        get() = messageId

    val isDelivered: Boolean
        get() = delivered

    val isPinned: Boolean
        get() = pinned

    /** Marked read on this device (updateSeenLocal), which markMessageAsRead checks and sets. */
    val isAcknowledged: Boolean
        get() = delivered

    /**
     * A message counts as read if the server sent a read_at value or the delivered flag was set
     * locally.
     */
    override val isRead: Boolean
        get() = hasReadAt || isDelivered

    override val itemType: Int
        get() = 2

    /**
     * A missing type falls back to PUSH, so list code never sees a null content for a message.
     */
    override val content: MessageType
        get() = type ?: MessageType.PUSH

    val hasLocalNotificationId: Boolean
        get() = localNotificationId != null

    val hasReadAt: Boolean
        get() = readAt != null

    /**
     * A planned_at value is parsed with serverDateTimeFormatterAlt and compared with the current
     * time; with no value, the comparison is against the current time.
     */
    val isPlannedInFuture: Boolean
        get() = LocalDateTime.now().isBefore(parseDateTimeOrNow(plannedAt))

    /**
     * No valid_to means the message never expires, so this returns true.
     */
    val isNotExpired: Boolean
        get() = validTo?.let {
            LocalDateTime.now().isBefore(parseDateTimeOrNow(it))
        } ?: true

    /**
     * An unparseable created_at prints its stack trace and falls back to the current date, so
     * sorting still gets a value.
     */
    fun getCreatedDate(): Date = try {
        AppUtils.backendDateFormat.parse(createdAt)
    } catch (e: ParseException) {
        e.printStackTrace()
        Date()
    }

    /**
     * Returns null for a null or empty media list; otherwise it returns the first element's url,
     * which may itself be null.
     */
    fun getFirstMediaUrl(): String? =
        media?.takeIf { isNotNullOrEmpty(it) }?.get(0)?.url

    /**
     * Compares every server field but none of the local flags, so marking a message delivered or
     * pinned does not change its equality.
     */
    @Suppress("ComplexCondition")
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotificationMessage) return false
        if (id != other.id) return false
        if (body != other.body) return false
        if (title != other.title) return false
        if (createdAt != other.createdAt) return false
        if (plannedAt != other.plannedAt) return false
        if (validTo != other.validTo) return false
        if (sentAt != other.sentAt) return false
        if (media != other.media) return false
        if (type != other.type) return false
        if (target != other.target) return false
        if (targetWebsite != other.targetWebsite) return false
        if (style != other.style) return false
        return readAt == other.readAt
    }

    /**
     * Hashes the same fields equals compares, combined with the usual multiply-by-31 step, so
     * equal messages always hash alike.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + (body?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (createdAt?.hashCode() ?: 0)
        result = 31 * result + (plannedAt?.hashCode() ?: 0)
        result = 31 * result + (validTo?.hashCode() ?: 0)
        result = 31 * result + (sentAt?.hashCode() ?: 0)
        result = 31 * result + (media?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (target?.hashCode() ?: 0)
        result = 31 * result + (targetWebsite?.hashCode() ?: 0)
        result = 31 * result + (style?.hashCode() ?: 0)
        result = 31 * result + (readAt?.hashCode() ?: 0)
        return result
    }

    @Suppress("LongMethod")
    override fun toString(): String {
        return "NotificationMessage(id=$id, body=$body, title=$title, createdAt=$createdAt, " +
            "plannedAt=$plannedAt, validTo=$validTo, sentAt=$sentAt, media=$media, " +
            "type=$type, target=$target, targetWebsite=$targetWebsite, style=$style, readAt=$readAt)"
    }

    /**
     * Parse date time or return Now
     *
     * @return Parsed LocalDateTime or now LocalDateTime
     */
    private fun parseDateTimeOrNow(dateTime: String?): LocalDateTime {
        // Only a null input takes the current-time branch; any other string goes to the parser.
        return if (dateTime != null) {
            LocalDateTime.parse(dateTime, serverDateTimeFormatterAlt) ?: LocalDateTime.now()
        } else {
            LocalDateTime.now()
        }
    }
}
