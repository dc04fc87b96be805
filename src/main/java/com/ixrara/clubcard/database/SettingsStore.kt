/*
 * Persists app settings and account data in the private "settings_prefs" SharedPreferences file
 * through one singleton facade. Each property or setter maps to a fixed key and goes through the
 * typed read and write helpers in the companion object. Those helpers fetch the preferences from
 * Application.instance on every call and commit each write synchronously. Tokens, password, card
 * numbers, PIN, names and the device key pass through PbeCrypto.encrypt in their setters and
 * PbeCrypto.decrypt in their getters, so they must be written only through those setters. clearAll
 * removes a fixed list of keys and leaves the rest in place.
 */
package com.ixrara.clubcard.database

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import app.base.cleanUserName
import com.ixrara.clubcard.application.Application
import com.ixrara.clubcard.util.PbeCrypto
import java.math.BigDecimal
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Typed accessors for the values kept in the "settings_prefs" SharedPreferences.
 */
@Singleton
class SettingsStore @Inject constructor() {
    /**
     * Written encrypted by setSessionToken; the null default becomes "" in readString before
     * decryption, so decrypt receives an empty string when the key is absent.
     */
    val sessionToken: String
        get() = PbeCrypto.decrypt(readString("session_token", null))

    val password: String
        get() = PbeCrypto.decrypt(readString("password", null))

    val clubcardBarcodeNumber: String
        get() = PbeCrypto.decrypt(readString("clubcard_barcode_number", null))

    val employeeDiscountNumber: String
        get() = PbeCrypto.decrypt(readString("employee_discount_number", null))

    val pincode: String
        get() = PbeCrypto.decrypt(readString("pincode", null))

    /**
     * True only when the decrypted PIN is non-empty; with no stored PIN the result depends on what
     * PbeCrypto.decrypt returns for an empty string.
     */
    fun hasPincode(): Boolean {
        return pincode.isNotEmpty()
    }

    val userName: String
        get() = PbeCrypto.decrypt(readString("user_name", null))

    /**
     * Decrypts the value written by setName, not the one written by setUserName, and passes it
     * through cleanUserName before returning it.
     */
    val nameForDisplay: String
        get() = cleanUserName(PbeCrypto.decrypt(readString("name", null)))

    /**
     * Defaults to 1.0f when no brightness has been stored.
     */
    val brightness: Float
        get() = readFloat("brightness", 1.0f)

    fun setBrightness(brightness: Float) {
        writeFloat("brightness", brightness)
    }

    val accountState: String
        get() = readString("account_state", "")

    val appLaunchCount: Int
        get() = readInt("app_launch_count", 0)

    /**
     * Setting null passes a null string to putString, which the Android editor treats as removing
     * the key; the getter turns any exception from Uri.parse into null.
     */
    var profileImage: Uri?
        get() = try {
            Uri.parse(readString("profile_image", null))
        } catch (ex: Exception) {
            null
        }
        set(imagePath) = writeString("profile_image", imagePath?.toString())

    fun setAppLaunchCount(appLaunchCount: Int) {
        writeInt("app_launch_count", appLaunchCount)
    }

    val fcmInstanceId: String
        get() = readString("FCM_INSTANCE_ID", "")

    fun setFcmInstanceId(fcmInstanceId: String?) {
        writeString("FCM_INSTANCE_ID", fcmInstanceId)
    }

    fun setShoppingListToken(shoppingListToken: String?) {
        writeString("shopping_list_token", shoppingListToken)
    }

    val productsSessionToken: String
        get() = PbeCrypto.decrypt(readString("products_session_token", null))

    /**
     * Unlike the other encrypted fields it passes "" as default, but readString maps a null
     * default to "" anyway, so both paths hand decrypt the same input.
     */
    val deviceKey: String
        get() = PbeCrypto.decrypt(readString("device_key", ""))

    /**
     * Defaults to true, so this reads as enabled until false has been written.
     */
    var pushPreference: Boolean
        get() = readBoolean("push_preference", true)
        set(pushPreference) = writeBoolean("push_preference", pushPreference)

    val appUuid: String
        get() = readString("app_uuid", "")

    // Older versions stored this value as a Long; it is rewritten in the string form when found.
    var messagesTimestamp: BigDecimal
        get() = try {
            // With no value stored, the default BigDecimal(-1) is turned into the string "-1" and
            // parsed back, giving -1.
            readBigDecimal("messages_timestamp", BigDecimal(-1))
        } catch (ex: ClassCastException) {
            // A stored Long such as 12345 makes getString throw; it is read as a Long, wrapped as
            // BigDecimal(12345), written back through the setter as the string "12345" and
            // returned, so the next read takes the try branch.
            BigDecimal(readLong("messages_timestamp", -1L)).also { messagesTimestamp = it }
        }
        set(timestamp) = writeBigDecimal("messages_timestamp", timestamp)

    @JvmName("setAppInForegroundDuration")
    fun setAppInForegroundDuration(duration: Long) {
        writeLong("app_in_foreground_duration", duration)
    }

    @JvmName("getAppInForegroundDuration")
    fun getAppInForegroundDuration(): Long {
        return readLong("app_in_foreground_duration", 0)
    }

    fun setSmartMessagesEnabled(enabled: Boolean) {
        writeBoolean("smart_messages_enabled", enabled)
    }

    var consentsPageShown: Boolean
        get() = readBoolean("consents_page_shown", false)
        set(data) = writeBoolean("consents_page_shown", data)

    fun setSmartlookConsentGiven(smartlookConsentGiven: Boolean) {
        writeBoolean("smartlook_consent_given", smartlookConsentGiven)
    }

    /**
     * Reads with a null default, so an unset id comes back as "" rather than null.
     */
    val promotionPreselectedFavoriteStoreId: String
        get() = readString("PROMOTION_PRESELECTED_FAVORITE_STORE_ID", null)

    fun setPromotionPreselectedFavoriteStoreId(id: String?) {
        writeString("PROMOTION_PRESELECTED_FAVORITE_STORE_ID", id)
    }

    var onboardingShown: Boolean
        get() = readBoolean("onboarding_shown", false)
        set(onboardingShown) = writeBoolean("onboarding_shown", onboardingShown)

    var notificationConsentGiven: Boolean
        get() = readBoolean("notification_consent_given", false)
        set(notificationConsentGiven) = writeBoolean("notification_consent_given", notificationConsentGiven)

    var dratetecTutorial: Boolean
        get() = readBoolean("dratetec_tutorial", false)
        set(dratetecTutorial) = writeBoolean("dratetec_tutorial", dratetecTutorial)

    /**
     * How many steps were already animated
     */
    var dratetecAnimatedStepCount: Int
        get() = readInt("dratetec_animated_step_count", 0)
        set(dratetecAnimatedStepCount) = writeInt("dratetec_animated_step_count", dratetecAnimatedStepCount)

    var dratetecMinionsBanner: Boolean
        get() = readBoolean("dratetec_minions_banner", false)
        set(dratetecMinionsBanner) = writeBoolean("dratetec_minions_banner", dratetecMinionsBanner)

    var dratetecMinionsTutorial: Boolean
        get() = readBoolean("dratetec_minions_tutorial", false)
        set(dratetecMinionsTutorial) = writeBoolean("dratetec_minions_tutorial", dratetecMinionsTutorial)

    var pushAttachWorkaround: Boolean
        get() = readBoolean("push_attach_workaround", true)
        set(pushAttachWorkaround) = writeBoolean("push_attach_workaround", pushAttachWorkaround)

    /**
     * Defaults to true, and clearAll removes this key, so it reads true again after a clear.
     */
    var fingerprintId: Boolean
        get() = readBoolean("fingerprint_id", true)
        set(fingerprintId) = writeBoolean("fingerprint_id", fingerprintId)

    val mobileNumberVoucher: String
        get() = readString("mobile_number_voucher", "")

    fun setMobileNumberVoucher(mobileNumberVoucher: String) {
        writeString("mobile_number_voucher", mobileNumberVoucher)
    }

    val unfinishedRegistrationTimestamp: String
        get() = readString("unfinished_registration_timestamp", "")

    fun setUnfinishedRegistrationTimestamp(unfinishedRegistrationTimestamp: String) {
        writeString("unfinished_registration_timestamp", unfinishedRegistrationTimestamp)
    }

    /**
     * Reads "" both before any value is set and after removePendingRedirect.
     */
    val pendingRedirect: String
        get() = readString("pending_redirect", "")

    /**
     * Each secret setter encrypts before writing; a null argument goes to PbeCrypto.encrypt
     * unchanged, so what gets stored for null depends on that call.
     */
    fun setSessionToken(token: String?) {
        writeString("session_token", PbeCrypto.encrypt(token))
    }

    fun setPassword(password: String?) {
        writeString("password", PbeCrypto.encrypt(password))
    }

    fun setClubcardBarcodeNumber(clubcardId: String?) {
        writeString("clubcard_barcode_number", PbeCrypto.encrypt(clubcardId))
    }

    fun setEmployeeDiscountNumber(employeeDiscountNumber: String?) {
        writeString("employee_discount_number", PbeCrypto.encrypt(employeeDiscountNumber))
    }

    fun setPincode(pincode: String?) {
        writeString("pincode", PbeCrypto.encrypt(pincode))
    }

    fun setUserName(userName: String?) {
        writeString("user_name", PbeCrypto.encrypt(userName))
    }

    fun setName(name: String?) {
        writeString("name", PbeCrypto.encrypt(name))
    }

    fun setAccountState(accountState: String?) {
        writeString("account_state", accountState)
    }

    fun setAppUuid(uuid: String?) {
        writeString("app_uuid", uuid)
    }

    fun setEmployeeInfo(employeeInfo: Boolean) {
        writeBoolean("employee_info", employeeInfo)
    }

    fun setDratetecRewardsReady(dratetecRewardsReady: Boolean) {
        writeBoolean("dratetec_rewards_ready", dratetecRewardsReady)
    }

    fun setPendingRedirect(value: String) {
        writeString("pending_redirect", value)
    }

    fun removePendingRedirect() {
        removeValue("pending_redirect")
    }

    fun setProductsSessionToken(productsSessionToken: String?) {
        writeString("products_session_token", PbeCrypto.encrypt(productsSessionToken))
    }

    fun setDeviceKey(deviceKey: String?) {
        writeString("device_key", PbeCrypto.encrypt(deviceKey))
    }

    /**
     * Keeping the helpers in the companion means every caller shares the same backing file;
     * preferences are looked up again from Application.instance on each access, so the application
     * instance must be set before any read or write.
     */
    companion object PrefsAccess {
        /**
         * Returns a fresh Editor on each access, which is why every write helper copies it to a
         * local first: using this getter separately for put and for commit would commit an editor
         * that holds no change.
         */
        private val editor: SharedPreferences.Editor
            get() {
                val prefs = Application.instance.getSharedPreferences("settings_prefs", Context.MODE_PRIVATE)
                return prefs.edit()
            }

        private val preferences: SharedPreferences
            get() = Application.instance.getSharedPreferences("settings_prefs", Context.MODE_PRIVATE)

        // A value stored as Int is read back in its string form.
        private fun readString(key: String, default: String?): String {
            // getString throws ClassCastException when the key holds a non-string; an Int such as
            // 42 is then returned as "42". A missing key with a null default yields "".
            return try {
                preferences.getString(key, default) ?: ""
            } catch (ex: ClassCastException) {
                preferences.getInt(key, 0).toString()
            }
        }

        private fun writeString(key: String, value: String?) {
            val editor = editor
            editor.putString(key, value)
            // commit writes synchronously on the calling thread and its Boolean result is ignored.
            editor.commit()
        }

        private fun readBoolean(key: String, value: Boolean): Boolean {
            return preferences.getBoolean(key, value)
        }

        private fun writeBoolean(key: String, value: Boolean) {
            val editor = editor
            editor.putBoolean(key, value)
            editor.commit()
        }

        private fun readLong(key: String, value: Long): Long {
            return preferences.getLong(key, value)
        }

        private fun writeLong(key: String, value: Long) {
            val editor = editor
            editor.putLong(key, value)
            editor.commit()
        }

        private fun readInt(key: String, value: Int): Int {
            return preferences.getInt(key, value)
        }

        private fun writeInt(key: String, value: Int) {
            val editor = editor
            editor.putInt(key, value)
            editor.commit()
        }

        private fun readFloat(key: String, value: Float): Float {
            return preferences.getFloat(key, value)
        }

        private fun writeFloat(key: String, value: Float) {
            val editor = editor
            editor.putFloat(key, value)
            editor.commit()
        }

        private fun readBigDecimal(key: String, value: BigDecimal): BigDecimal {
            // The default is converted to a string so a missing key still yields text for the
            // BigDecimal constructor; a key stored as Long makes getString throw
            // ClassCastException, which the messagesTimestamp getter catches.
            return BigDecimal(preferences.getString(key, value.toString()))
        }

        private fun writeBigDecimal(key: String, value: BigDecimal) {
            val editor = editor
            // The engineering form is accepted by the BigDecimal(String) constructor, so
            // readBigDecimal restores the same numeric value.
            editor.putString(key, value.toEngineeringString())
            editor.commit()
        }

        private fun removeValue(key: String) {
            val editor = editor
            // Removal is committed immediately, one commit per call.
            editor.remove(key)
            editor.commit()
        }
    }

    /**
     * Each key is removed with its own commit rather than one batched edit; keys not listed, such
     * as brightness, app_launch_count, app_uuid, push_preference, onboarding_shown, device_key and
     * products_session_token, survive, and the removed booleans fall back to their read defaults.
     */
    fun clearAll() {
        removeValue("messages_timestamp")
        removeValue("session_token")
        removeValue("password")
        removeValue("clubcard_barcode_number")
        removeValue("employee_discount_number")
        removeValue("pincode")
        removeValue("pin_removed_for_security")
        removeValue("user_name")
        removeValue("name")
        removeValue("profile_image")
        removeValue("fingerprint_id")
        removeValue("app_in_foreground_duration")
        removeValue("min_reward_points_overstep")
        removeValue("time_of_unfinished_button_block")
        removeValue("employee_info")
        removeValue("dratetec_popup")
        removeValue("dratetec_rewards_ready")
        removeValue("statement")
        removeValue("dratetec_minions_banner")
        removeValue("dratetec_tutorial")
        removeValue("notification_consent_given")
    }
}
