package com.ixrara.clubcard.api.discount

import androidx.annotation.StringRes
import com.google.gson.annotations.SerializedName
import com.ixrara.clubcard.application.Application
import sk.tesco.clubcard.R

/**
 * Each entry carries an id used by findById and a text resource used for its display name.
 */
enum class DiscountType(internal var id: Int, @StringRes val textRes: Int?) {
    @SerializedName("standard")
    STANDARD(1, R.string.enum_name_standard),
    @SerializedName("clubcard")
    CLUBCARD(2, R.string.enum_name_clubcard),
    UNDEFINED(3, R.string.enum_name_undefined),
    TALLERIO(4, R.string.enum_name_tallerio),
    /**
     * -1 marks an entry with no text resource; findByName skips it.
     */
    STARLINE(5, -1);

    fun getId(): Int = id

    /**
     * Resolves the display text from the application's string resources, so the result follows the
     * current locale; an entry without a text resource uses its enum name.
     */
    override fun toString() = if (textRes == -1) name else Application.instance.getString(textRes!!)

    companion object {

        // Unknown ids fall back to UNDEFINED, so this never returns null.
        fun findById(id: Int): DiscountType {
            for (discountType in DiscountType.values()) {
                if (discountType.id == id) {
                    return discountType
                }
            }
            return DiscountType.UNDEFINED
        }

        fun findByName(name: String): DiscountType {
            for (discountType in DiscountType.values()) {
                // entries without a text resource have no display name to match
                if (discountType.textRes == -1) continue
                // Case-insensitive comparison against the localized display name.
                if (discountType.toString().equals(name, true)) {
                    return discountType
                }
            }
            return DiscountType.UNDEFINED
        }
    }
}
