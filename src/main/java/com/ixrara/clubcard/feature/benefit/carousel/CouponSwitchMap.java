/*
 * Holds two BenefitType ordinal tables, filled once at class initialisation, that agree on COUPON
 * as 1 and COUPON_INVALID_INFO as 2.
 */
package com.ixrara.clubcard.feature.benefit.carousel;

import com.ixrara.clubcard.feature.benefit.BenefitType;

public final /* synthetic */ class CouponSwitchMap {
    public static final /* synthetic */ int[] $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType = new int[BenefitType.values().length];
    /**
     * Differs from the first table only by also giving TEXT case 3. In the first table TEXT reads
     * 0, like any unlisted constant.
     */
    public static final /* synthetic */ int[] $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$ = new int[BenefitType.values().length];

    static {
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType[BenefitType.COUPON.ordinal()] = 1;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType[BenefitType.COUPON_INVALID_INFO.ordinal()] = 2;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$[BenefitType.COUPON.ordinal()] = 1;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$[BenefitType.COUPON_INVALID_INFO.ordinal()] = 2;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$[BenefitType.TEXT.ordinal()] = 3;
    }
}
