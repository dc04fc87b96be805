/*
 * Holds the contact preferences that Gson reads from the server JSON, each field bound to its key
 * by @SerializedName. Every field is nullable, so a key missing from the response leaves that
 * field null instead of failing. PreferencesLocal.fromRemote turns an instance into the row stored
 * locally.
 */
package com.ixrara.clubcard.feature.personal.preferences

import com.google.gson.annotations.SerializedName

data class PreferencesRemote(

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
     * The output begins with Preferences rather than the class name, and prints postalAddress
     * under the label address.
     */
    override fun toString(): String {
        return "Preferences(" +
                "contactForm=$contactForm," +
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
}
