/*
 * Maps each day of the week to a 1–7 index and a name string resource; Gson reads the days from
 * numeric strings.
 */
package app.store.detail

import com.google.gson.annotations.SerializedName
import sk.tesco.clubcard.R

enum class WeekDay(val index: Int, val nameResource: Int) {
    @SerializedName("1")
    MONDAY(1, R.string.day_of_week_monday),

    @SerializedName("2")
    TUESDAY(2, R.string.day_of_week_tuesday),

    @SerializedName("3")
    WEDNESDAY(3, R.string.day_of_week_wednesday),

    @SerializedName("4")
    THURSDAY(4, R.string.day_of_week_thursday),

    @SerializedName("5")
    FRIDAY(5, R.string.day_of_week_friday),

    @SerializedName("6")
    SATURDAY(6, R.string.day_of_week_saturday),

    /**
     * Serialized as "0", but index 7 matches LocalDate's Sunday value, which OpeningTimeAdapter
     * compares against.
     */
    @SerializedName("0")
    SUNDAY(7, R.string.day_of_week_sunday);
}
