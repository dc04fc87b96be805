/*
 * Maps CALENDAR_COUPON to 1 and TEXT to 2 by ordinal. Every other BenefitType reads the array
 * default 0, so one lookup tells these two apart from all the rest.
 */
package com.ixrara.clubcard.feature.benefit.carousel;

import com.ixrara.clubcard.feature.benefit.BenefitType;

public final /* synthetic */ class CalendarTextSwitchMap {
    public static final /* synthetic */ int[] $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType = new int[BenefitType.values().length];

    static {
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType[BenefitType.CALENDAR_COUPON.ordinal()] = 1;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType[BenefitType.TEXT.ordinal()] = 2;
    }
}
