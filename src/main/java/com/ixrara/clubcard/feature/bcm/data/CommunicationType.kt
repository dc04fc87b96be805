/*
 * Maps the integer values 0 and 1 to the communication and title kinds.
 */
package com.ixrara.clubcard.feature.bcm.data

enum class CommunicationType(val value: Int) {
    COMMUNICATION(0),
    TITLE(1);

    companion object {
        fun fromValue(value: Int): CommunicationType {
            // Any other value, for example 2, throws IllegalStateException rather than falling
            // back.
            return when (value) {
                0 -> COMMUNICATION
                1 -> TITLE
                else -> throw IllegalStateException("Unknown type")
            }
        }
    }
}
