/*
 * Keeps the user's contact preferences as a Room row, with the same fields and Gson keys as
 * PreferencesRemote, so the server response can be saved locally. fromRemote is the path from
 * network model to stored row: it copies each field across and sets the primary key.
 */
package com.ixrara.clubcard.feature.personal.preferences

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "preferencesLocal")
data class PreferencesLocal(
    @PrimaryKey
    val roomId: Int,

    @SerializedName("contactForm")
    val contactForm: String?,

    @SerializedName("postalAddress")
    val postalAddress: String?,

    @SerializedName("email")
    val email: String?,

    @SerializedName("mobilePhone")
    val mobilePhone: String?,

    @SerializedName("contactOptions")
    val contactOptions: List<String>?,

    @SerializedName("message")
    val message: String?,

    @SerializedName("emailPrefId")
    val emailPrefId: String?,

    @SerializedName("emailDescription")
    val emailDescription: String?,

    @SerializedName("postPrefId")
    val postPrefId: String?
) {
    /**
     * The output labels roomId as id and postalAddress as address, so logged names differ from the
     * property names.
     */
    override fun toString(): String {
        return "PreferencesLocal(" +
                "id=$roomId," +
                " contactForm=$contactForm," +
                " address=$postalAddress," +
                " email=$email," +
                " mobilePhone=$mobilePhone," +
                " contactOptions=$contactOptions," +
                " message=$message," +
                " emailPrefId=$emailPrefId," +
                " emailDescription=$emailDescription," +
                " postPrefId=$postPrefId" +
                ")"
    }

    companion object {
        // Local preferences are always stored under the single row id 10.
        fun fromRemote(remote: PreferencesRemote): PreferencesLocal {
            // Each field is copied one to one, so a value left null by the server stays null here,
            // and every converted object gets the same key, 10.
            return PreferencesLocal(
                roomId = 10,
                contactForm = remote.contactForm,
                postalAddress = remote.postalAddress,
                email = remote.email,
                mobilePhone = remote.mobilePhone,
                contactOptions = remote.contactOptions,
                message = remote.message,
                emailPrefId = remote.emailPrefId,
                emailDescription = remote.emailDescription,
                postPrefId = remote.postPrefId
            )
        }
    }
}
