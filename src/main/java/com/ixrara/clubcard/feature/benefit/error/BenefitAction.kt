package com.ixrara.clubcard.feature.benefit.error

/**
 * The two actions are calling support and verifying login without a club card.
 */
enum class BenefitAction {
    CALL_SUPPORT,
    VERIFY_LOGIN_WITHOUT_CLUBCARD
}
