/*
 * Raised when the contact preferences request fails with a Retrofit error.
 */
package com.ixrara.clubcard.feature.personal

class SaveMarketingPreferencesException(s: String?) : RuntimeException(s)
