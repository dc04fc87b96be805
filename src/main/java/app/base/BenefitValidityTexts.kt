package app.base

/**
 * Formatted texts describing how long a benefit is valid.
 */
data class BenefitValidityTexts(
        val validUntilFormattedText: String,
        var timeLeftFormattedText: String? = null)
