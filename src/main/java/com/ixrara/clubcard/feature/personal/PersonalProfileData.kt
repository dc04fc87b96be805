/*
 * Pairs a fetched profile with its preferences, already in local form.
 */
package com.ixrara.clubcard.feature.personal

import com.ixrara.clubcard.feature.personal.preferences.PreferencesLocal
import com.ixrara.clubcard.feature.personal.preferences.Profile

class PersonalProfileData(val profile: Profile, val preferences: PreferencesLocal)
