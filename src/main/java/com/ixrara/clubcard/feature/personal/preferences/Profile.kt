/*
 * Holds the user's personal details as one row of the Room table profile, with Gson keys for the
 * fields read from JSON. Every constructor parameter has a default, so a Profile can be built
 * empty or from only some values. The date of birth is kept as separate day, month and year
 * strings, next to string minimum and maximum years.
 */
package com.ixrara.clubcard.feature.personal.preferences

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * roomId defaults to 0, and with autoGenerate Room treats 0 as unset and assigns a new key on
 * insert. isMale defaults to false, so a profile built without it reads as not male. contactForm
 * is the only var, so it can be changed on an existing instance.
 */
@Entity(tableName = "profile")
data class Profile(

    @PrimaryKey(autoGenerate = true)
    val roomId: Int = 0,

    @SerializedName("firstName")
    val firstName: String? = null,

    @SerializedName("middleName")
    val middleName: String? = null,

    @SerializedName("lastName")
    val lastName: String? = null,

    @SerializedName("isMale")
    val isMale: Boolean = false,

    @SerializedName("addressLine1")
    val addressLine1: String? = null,

    @SerializedName("addressLine2")
    val addressLine2: String? = null,

    @SerializedName("addressLine4")
    val addressLine4: String? = null,

    @SerializedName("addressLine5")
    val addressLine5: String? = null,

    @SerializedName("postCode")
    val postCode: String? = null,

    @SerializedName("email")
    val email: String? = null,

    @SerializedName("mobilePhone")
    val mobilePhone: String? = null,

    @SerializedName("homePhone")
    val homePhone: String? = null,

    @SerializedName("minYearOfBirth")
    val minYearOfBirth: String? = null,

    @SerializedName("maxYearOfBirth")
    val maxYearOfBirth: String? = null,

    @SerializedName("selectedDayOfBirth")
    val selectedDayOfBirth: String? = null,

    @SerializedName("selectedMonthOfBirth")
    val selectedMonthOfBirth: String? = null,

    @SerializedName("selectedYearOfBirth")
    val selectedYearOfBirth: String? = null,

    var contactForm: String? = null,

    val marketingPrefs: Boolean = false
) {
    override fun toString(): String {
        return "Profile(" +
                "roomId=$roomId," +
                " firstName=$firstName," +
                " middleName=$middleName," +
                " lastName=$lastName," +
                " isMale=$isMale," +
                " addressLine1=$addressLine1," +
                " addressLine2=$addressLine2," +
                " addressLine4=$addressLine4," +
                " addressLine5=$addressLine5," +
                " postCode=$postCode," +
                " email=$email," +
                " mobilePhone=$mobilePhone," +
                " homePhone=$homePhone," +
                " minYearOfBirth=$minYearOfBirth," +
                " maxYearOfBirth=$maxYearOfBirth," +
                " selectedDayOfBirth=$selectedDayOfBirth," +
                " selectedMonthOfBirth=$selectedMonthOfBirth," +
                " selectedYearOfBirth=$selectedYearOfBirth," +
                " contactForm=$contactForm," +
                " marketingPrefs=$marketingPrefs" +
                ")"
    }
}
