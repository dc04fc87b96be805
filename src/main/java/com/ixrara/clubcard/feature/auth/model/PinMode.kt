/*
 * Enumerates three PIN flows: setting, verifying or changing a PIN.
 */
package com.ixrara.clubcard.feature.auth.model

enum class PinMode {
    PIN_SET, PIN_VERIFY, PIN_CHANGE
}
