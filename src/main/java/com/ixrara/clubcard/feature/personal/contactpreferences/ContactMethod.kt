/*
 * Maps a contact preference between its API string, its radio button id and an enum value. Null,
 * unmatched strings and unknown ids all resolve to UNKNOWN.
 */
package com.ixrara.clubcard.feature.personal.contactpreferences

import sk.tesco.clubcard.R

enum class ContactMethod(val contactForm: String, val id: Int) {
    EMAIL("email", R.id.radioEmail),
    POST("post", R.id.radioPost),
    UNKNOWN("", -1);

    companion object {
        fun fromContactForm(s: String?): ContactMethod =
            when (s) {
                EMAIL.contactForm -> EMAIL
                POST.contactForm -> POST
                else -> UNKNOWN
            }

        /**
         * An id of -1 matches neither button, so it also falls through to UNKNOWN.
         */
        fun fromId(i: Int): ContactMethod =
            when (i) {
                EMAIL.id -> EMAIL
                POST.id -> POST
                else -> UNKNOWN
            }
    }
}
