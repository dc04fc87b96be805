/*
 * Pairs each profile with the barcode of the first employee discount, for the presenter's
 * combineLatest.
 */
package com.ixrara.clubcard.feature.personal.contactpreferences

import com.ixrara.clubcard.feature.clubcard.employee.data.EmployeeDiscount
import com.ixrara.clubcard.feature.personal.preferences.Profile
import io.reactivex.functions.BiFunction

object ProfileDiscountCombiner : BiFunction<Profile, List<EmployeeDiscount>, Pair<Profile, String?>> {
    override fun apply(
        t1: Profile,
        t2: List<EmployeeDiscount>,
    ): Pair<Profile, String?> {
        return combine(t1, t2)
    }

    private fun combine(
        t1: Profile,
        t2: List<EmployeeDiscount>,
    ): Pair<Profile, String?> {
        // An empty discount list gives a null second value, which the view receives unchanged.
        val barcode = t2.firstOrNull()
        return Pair(t1, barcode?.barcode)
    }
}
