/*
 * Converts values that SQLite cannot store directly to and from column-friendly forms for Room.
 * Enums become their constant names, dates and a few enums become numbers, and objects and lists
 * become JSON through Gson. Each write converter has a read converter for the same pair of types,
 * and Room calls them on insert and on query. Many pairs keep null as null, but several write a
 * default or read an empty value instead, so null does not always round-trip. Each call builds a
 * fresh Gson with default settings, so no state is shared between converters.
 */
package com.ixrara.clubcard.database

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixrara.clubcard.api.discount.DiscountType
import com.ixrara.clubcard.api.benefit.points.Period
import com.ixrara.clubcard.api.benefit.points.Transaction
import com.ixrara.clubcard.feature.auth.model.CampaignConnectionLocal
import com.ixrara.clubcard.feature.auth.model.UserLoginInfo
import com.ixrara.clubcard.feature.auth.model.UserStatistics
import com.ixrara.clubcard.feature.bcm.data.CommunicationAction
import com.ixrara.clubcard.feature.bcm.data.CommunicationMedia
import com.ixrara.clubcard.feature.bcm.data.CommunicationStatus
import com.ixrara.clubcard.feature.bcm.data.CommunicationKind
import com.ixrara.clubcard.feature.campaigns.data.CampaignBadges
import com.ixrara.clubcard.feature.campaigns.data.CampaignDetails
import com.ixrara.clubcard.feature.campaigns.data.DratetecVisual
import com.ixrara.clubcard.feature.campaigns.data.Image
import com.ixrara.clubcard.feature.dratetec.data.remote.DratetecRewardType
import com.ixrara.clubcard.feature.dratetec.data.remote.DratetecStatus
import com.ixrara.clubcard.feature.messages.data.Media
import com.ixrara.clubcard.feature.messages.data.MessageType
import com.ixrara.clubcard.feature.messages.data.SmartMessageStyle
import com.ixrara.clubcard.feature.store.model.OpeningTime
import app.model.CouponStatus
import app.model.DisplayType
import app.model.EventStatus
import app.store.detail.StoreType
import app.util.isNullOrEmpty
import java.math.BigDecimal
import org.threeten.bp.LocalDate
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Type converter class for Room.
 */
internal class ClubcardTypeConverters {

    /**
     * A CampaignDetails column keeps only redirectLink. toCampaignDetails rebuilds the
     * object from that one value, including when it is null.
     */
    @TypeConverter
    fun fromCampaignDetails(details: CampaignDetails?) = details?.redirectLink

    @TypeConverter
    fun toCampaignDetails(redirectLink: String?) = CampaignDetails(redirectLink)

    /**
     * Writes with ImageListTypeToken and reads with ImageListTypeToken2. Both carry List<Image>,
     * so the JSON written here matches what jsonToImages expects.
     */
    @TypeConverter
    fun imagesToJson(images: List<Image>?): String? = images?.let {
        Gson().toJson(
            images,
            ImageListTypeToken().type
        )
    }

    /**
     * Null text stays null. Text that is not valid JSON for List<Image> makes Gson throw rather
     * than return null.
     */
    @TypeConverter
    fun jsonToImages(imageJson: String?): List<Image>? = imageJson?.let {
        Gson().fromJson(
            imageJson,
            ImageListTypeToken2().type
        )
    }

    /**
     * Subclassing TypeToken lets Gson read the full generic type List<Image> from the superclass.
     * A plain class literal would lose the element type to erasure.
     */
    internal class ImageListTypeToken : TypeToken<List<Image>>()

    @TypeConverter
    fun fromCampaignBadges(badges: CampaignBadges?): String? = badges?.let {
        Gson().toJson(
            badges,
            CampaignBadgesTypeToken().type
        )
    }

    @TypeConverter
    fun toCampaignBadges(badgeJson: String?): CampaignBadges? = badgeJson?.let {
        Gson().fromJson(
            badgeJson,
            CampaignBadgesTypeToken2().type
        )
    }

    internal class CampaignBadgesTypeToken : TypeToken<CampaignBadges>()

    @TypeConverter
    fun fromDratetecVisual(dratetecVisual: DratetecVisual?): String? = dratetecVisual?.let {
        Gson().toJson(
            it,
            DratetecVisualTypeToken().type
        )
    }

    @TypeConverter
    fun toDratetecVisual(dratetecVisualJson: String?): DratetecVisual? = dratetecVisualJson?.let {
        // Follows the same rule as jsonToImages: null stays null, and malformed JSON throws from
        // Gson.
        Gson().fromJson(
            it,
            DratetecVisualTypeToken2().type
        )
    }

    internal class DratetecVisualTypeToken : TypeToken<DratetecVisual>()

    @TypeConverter
    fun campaignConnectionsToJson(connections: List<CampaignConnectionLocal>?): String? = connections?.let {
        Gson().toJson(connections, CampaignConnectionListTypeToken().type)
    }

    @TypeConverter
    fun jsonToCampaignConnections(connectionJson: String?): List<CampaignConnectionLocal>? = connectionJson?.let {
        Gson().fromJson(connectionJson, CampaignConnectionListTypeToken2().type)
    }

    internal class CampaignConnectionListTypeToken : TypeToken<List<CampaignConnectionLocal>>()

    // Date/Time
    @TypeConverter
    fun localDateToEpochDay(date: LocalDate?): Long = date?.toEpochDay() ?: -1

    /**
     * This reverses localDateToEpochDay, which stores a null date as -1. The Long here is
     * non-null, so -1 reads back as LocalDate.ofEpochDay(-1), one day before epoch day 0, and
     * never as null.
     */
    @TypeConverter
    fun epochDayToLocalDate(value: Long): LocalDate = LocalDate.ofEpochDay(value)

    /**
     * ISO_ZONED_DATE_TIME writes the offset and, for a region zone, the zone ID in brackets. This
     * lets stringToZonedDateTime recover the same zone.
     */
    @TypeConverter
    fun zonedDateTimeToString(dateTime: ZonedDateTime?): String? =
        dateTime?.format(DateTimeFormatter.ISO_ZONED_DATE_TIME)

    /**
     * ZonedDateTime.parse without a formatter expects the ISO zoned format that
     * zonedDateTimeToString writes. Any other text throws DateTimeParseException.
     */
    @TypeConverter
    fun stringToZonedDateTime(dateString: String?): ZonedDateTime? = dateString?.let {
        ZonedDateTime.parse(
            dateString
        )
    }

    // Communications
    @TypeConverter
    fun fromStatus(status: CommunicationStatus?): String? = status?.name

    /**
     * Enum columns store the constant name. valueOf is exact and case-sensitive, so a stored name
     * that no longer matches a constant throws IllegalArgumentException on read. Renaming a
     * constant therefore breaks existing rows.
     */
    @TypeConverter
    fun toStatus(enumString: String?): CommunicationStatus? = enumString?.let {
        CommunicationStatus.valueOf(
            it
        )
    }

    @TypeConverter
    fun fromType(type: CommunicationKind?): String? = type?.name

    /**
     * Uses the same name-based rule as toStatus.
     */
    @TypeConverter
    fun toType(enumString: String?): CommunicationKind? = enumString?.let {
        CommunicationKind.valueOf(
            it
        )
    }

    @TypeConverter
    fun fromActions(actions: List<CommunicationAction>?): String? = actions?.let {
        Gson().toJson(
            actions,
            CommunicationActionListTypeToken().type
        )
    }

    @TypeConverter
    fun toActions(actionJson: String?): List<CommunicationAction>? = actionJson?.let {
        Gson().fromJson(
            actionJson,
            CommunicationActionListTypeToken2().type
        )
    }

    /**
     * This is the write-side token. CommunicationActionListTypeToken2 has the same type argument
     * and is used by toActions.
     */
    internal class CommunicationActionListTypeToken : TypeToken<List<CommunicationAction>>()

    @TypeConverter
    fun fromMedia(media: List<CommunicationMedia>?): String? = media?.let {
        Gson().toJson(
            media,
            CommunicationMediaListTypeToken().type
        )
    }

    @TypeConverter
    fun toMedia(mediaJson: String?): List<CommunicationMedia>? = mediaJson?.let {
        Gson().fromJson(
            it,
            CommunicationMediaListTypeToken2().type
        )
    }

    internal class CommunicationMediaListTypeToken : TypeToken<List<CommunicationMedia>>()

    // Coupon
    @TypeConverter
    fun couponStatusToString(status: CouponStatus?): String? = status?.name

    /**
     * Uses the same name-based rule and the same IllegalArgumentException on unknown names as the
     * communication enums.
     */
    @TypeConverter
    fun stringToCouponStatus(enumString: String?): CouponStatus? = enumString?.let {
        CouponStatus.valueOf(
            it
        )
    }

    // Discount
    @TypeConverter
    fun apiTypeToId(type: DiscountType?): Int = type?.id ?: DiscountType.UNDEFINED.id

    /**
     * This reverses apiTypeToId, which writes DiscountType.UNDEFINED.id for a null type. A null
     * type therefore reads back as whatever findById returns for that id, not as null.
     */
    @TypeConverter
    fun intToApiType(typeInt: Int): DiscountType = DiscountType.findById(typeInt)

    // E-Stamps
    @TypeConverter
    fun remoteEnumToString(enum: DratetecStatus?): String? = enum?.name

    @TypeConverter
    fun stringToRemoteEnum(enumString: String?): DratetecStatus? = enumString?.let {
        DratetecStatus.valueOf(
            enumString
        )
    }

    /**
     * Null is not kept here. It is written as the REWARD name, so stringToRemoteKind returns
     * REWARD for that row.
     */
    @TypeConverter
    fun remoteKindToString(enum: DratetecRewardType?): String = enum?.name ?: DratetecRewardType.REWARD.name

    /**
     * The parameter is non-null and valueOf is used, so a name that matches no DratetecRewardType
     * constant throws IllegalArgumentException.
     */
    @TypeConverter
    fun stringToRemoteKind(name: String): DratetecRewardType = DratetecRewardType.valueOf(
        name
    )

    // Object list
    @TypeConverter
    fun apiListToJson(list: List<Period>?): String {
        // No type token is used here, so Gson uses the runtime class of the list. A null list
        // becomes the text "null", which jsonToApiList reads back as an empty list.
        return Gson().toJson(list)
    }

    @TypeConverter
    fun jsonToApiList(listJson: String?): List<Period> {
        // An SQL null column or stored JSON "null" reads back as an empty list. Other JSON goes to Gson.
        return if (listJson == null) emptyList() else Gson().fromJson<List<Period>>(listJson, ApiItemListTypeToken().type) ?: emptyList()
    }

    @TypeConverter
    fun apiGroupListToJson(list: List<Transaction>?): String {
        return Gson().toJson(list)
    }

    @TypeConverter
    fun jsonToApiGroupList(listJson: String?): List<Transaction> {
        // Follows the same rules as jsonToApiList. A null list written by apiGroupListToJson is
        // stored as "null" and reads back as an empty list.
        return if (listJson == null) emptyList() else Gson().fromJson<List<Transaction>>(listJson, ApiGroupListTypeToken().type) ?: emptyList()
    }

    @TypeConverter
    fun stringListToJson(list: List<String>?): String? {
        // Null and empty lists are both stored as SQL null, so jsonToStringList returns an empty
        // list for either. A list such as ["a"] is stored as the JSON text ["a"].
        return if (isNullOrEmpty(list)) {
            null
        } else {
            Gson().toJson(list)
        }
    }

    @TypeConverter
    fun jsonToStringList(json: String?): List<String> {
        return if (json == null) {
            // A new ArrayList is returned for a null column, so callers get an empty list rather
            // than null.
            ArrayList()
        } else {
            Gson().fromJson(json, StringListTypeToken().type)
        }
    }

    /**
     * This is the read-side token for jsonToApiList. apiListToJson and apiGroupListToJson write
     * without any token.
     */
    internal class ApiItemListTypeToken : TypeToken<List<Period>>()

    internal class ApiGroupListTypeToken : TypeToken<List<Transaction>>()

    internal class StringListTypeToken : TypeToken<List<String>>()

    // Message
    @TypeConverter
    fun fromMediaList(messages: List<Media>?): String? = messages?.let {
        Gson().toJson(
            it,
            MessageListTypeToken().type
        )
    }

    /**
     * Null text stays null. Otherwise Gson reads through MessageListTypeToken2, which has the same
     * List<Media> type used when writing.
     */
    @TypeConverter
    fun toMediaList(messagesJson: String?): List<Media>? = messagesJson?.let {
        Gson().fromJson(
            it,
            MessageListTypeToken2().type
        )
    }

    internal class MessageListTypeToken : TypeToken<List<Media>>()

    @TypeConverter
    fun fromMessageType(enum: MessageType?): String? = enum?.name

    @TypeConverter
    fun toMessageType(enumString: String?): MessageType? = enumString?.let {
        MessageType.valueOf(
            it
        )
    }

    // Opening times
    @TypeConverter
    fun openingTimesToJson(times: ArrayList<OpeningTime>?): String? = times?.let {
        // Declared as ArrayList on both sides, so the read token gives Gson an ArrayList target
        // and the converter returns that type.
        Gson().toJson(
            it,
            OpeningTimeListTypeToken().type
        )
    }

    @TypeConverter
    fun jsonToOpeningTimes(timesJson: String?): ArrayList<OpeningTime>? = timesJson?.let {
        Gson().fromJson(
            it,
            OpeningTimeListTypeToken2().type
        )
    }

    internal class OpeningTimeListTypeToken : TypeToken<ArrayList<OpeningTime>>()

    // Smart Message Style
    @TypeConverter
    fun fromSmartMessageStyle(miscStyle: SmartMessageStyle?): String? = miscStyle?.let {
        Gson().toJson(
            it,
            SmartMessageStyleTypeToken().type
        )
    }

    @TypeConverter
    fun toSmartMessageStyle(miscStyleJson: String?): SmartMessageStyle? = miscStyleJson?.let {
        // Malformed JSON throws from Gson here, as in the other JSON readers.
        Gson().fromJson(
            it,
            SmartMessageStyleTypeToken2().type
        )
    }

    internal class SmartMessageStyleTypeToken : TypeToken<SmartMessageStyle>()

    // Misc
    @TypeConverter
    fun stringToBigDecimal(string: String?) = string?.let { BigDecimal(it) }

    /**
     * Engineering notation can include an exponent that is a multiple of three, and the
     * BigDecimal(String) constructor accepts that form. Values written here therefore parse back
     * in stringToBigDecimal. A null column stays null, and non-numeric text makes that constructor
     * throw NumberFormatException.
     */
    @TypeConverter
    fun bigDecimalToString(bigDecimal: BigDecimal?) = bigDecimal?.toEngineeringString()

    // Delivery
    @TypeConverter
    fun deliveryTypeToValue(deliveryType: StoreType?): Int {
        // A null type is written as EXPRESS's value. It reads back as whatever StoreType.fromValue
        // returns for that value, not as null.
        return deliveryType?.value ?: StoreType.EXPRESS.value
    }

    @TypeConverter
    fun intToDeliveryType(deliveryValue: Int): StoreType {
        return StoreType.fromValue(deliveryValue)
    }

    // User login
    @TypeConverter
    fun statisticsToLoginInfo(data: UserStatistics): UserLoginInfo {
        // Builds UserLoginInfo from the four login fields in data.login. loginInfoToStatistics
        // goes the other way through the UserStatistics constructor.
        return with(data.login) {
            UserLoginInfo(firstLoginDate, lastLoginDate, loginCount, loginCountMonthly)
        }
    }

    @TypeConverter
    fun loginInfoToStatistics(data: UserLoginInfo): UserStatistics {
        return UserStatistics(data)
    }

    /**
     * The parameter is non-null, so Kotlin's parameter null check throws if a null reaches this
     * converter. The same holds for the other non-null converters below.
     */
    @TypeConverter
    fun loginInfoToJson(data: UserLoginInfo): String {
        return Gson().toJson(data, UserLoginInfoTypeToken().type)
    }

    @TypeConverter
    fun jsonToUserLoginInfo(string: String): UserLoginInfo {
        // Reads through UserLoginInfoTypeToken2, which carries the same type as the token used in
        // loginInfoToJson.
        return Gson().fromJson(string, UserLoginInfoTypeToken2().type)
    }

    internal class UserLoginInfoTypeToken : TypeToken<UserLoginInfo>()

    /**
     * Name-based like the other enum pairs, but with no null handling in either direction.
     */
    @TypeConverter
    fun fromDisplayType(state: DisplayType): String {
        return state.name
    }

    @TypeConverter
    fun toDisplayType(stateString: String): DisplayType {
        return DisplayType.valueOf(stateString)
    }

    @TypeConverter
    fun eventStatusToString(state: EventStatus): String {
        return state.name
    }

    @TypeConverter
    fun stringToEventStatus(stateString: String): EventStatus {
        return EventStatus.valueOf(stateString)
    }

    /**
     * These are read-side tokens. Each has the same type argument as the token with the same name
     * minus the 2, which the matching write converter uses.
     */
    internal class CampaignConnectionListTypeToken2 : TypeToken<List<CampaignConnectionLocal>>()

    internal class CampaignBadgesTypeToken2 : TypeToken<CampaignBadges>()

    internal class ImageListTypeToken2 : TypeToken<List<Image>>()

    internal class DratetecVisualTypeToken2 : TypeToken<DratetecVisual>()

    internal class OpeningTimeListTypeToken2 : TypeToken<ArrayList<OpeningTime>>()

    internal class SmartMessageStyleTypeToken2 : TypeToken<SmartMessageStyle>()

    internal class CommunicationActionListTypeToken2 : TypeToken<List<CommunicationAction>>()

    internal class CommunicationMediaListTypeToken2 : TypeToken<List<CommunicationMedia>>()

    internal class MessageListTypeToken2 : TypeToken<List<Media>>()

    internal class UserLoginInfoTypeToken2 : TypeToken<UserLoginInfo>()
}
