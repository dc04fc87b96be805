/*
 * Enumerates the three stages a PIN entry can be in.
 */
package com.ixrara.clubcard.feature.auth.model

enum class PinStage {
    SETTING, CONFIRMING, VERIFYING
}
