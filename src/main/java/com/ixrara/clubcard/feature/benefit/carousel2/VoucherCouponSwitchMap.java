/*
 * Holds two BenefitType ordinal tables filled once at class initialisation: a wide one numbering
 * eight types and a narrow one numbering four in a different order.
 */
package com.ixrara.clubcard.feature.benefit.carousel2;

import com.ixrara.clubcard.feature.benefit.BenefitType;

public final /* synthetic */ class VoucherCouponSwitchMap {
    /**
     * Numbers VOUCHER, VOUCHER_MOBILE, VOUCHER_CHOOSE, QR_COUPON_REQUEST, QR_COUPON,
     * CALENDAR_COUPON, COUPON and COUPON_INVALID_INFO from 1 to 8. Unlisted constants such as TEXT
     * and both DRATETEC types read 0.
     */
    public static final /* synthetic */ int[] $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType = new int[BenefitType.values().length];
    public static final /* synthetic */ int[] $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$ = new int[BenefitType.values().length];

    static {
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType[BenefitType.VOUCHER.ordinal()] = 1;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType[BenefitType.VOUCHER_MOBILE.ordinal()] = 2;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType[BenefitType.VOUCHER_CHOOSE.ordinal()] = 3;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType[BenefitType.QR_COUPON_REQUEST.ordinal()] = 4;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType[BenefitType.QR_COUPON.ordinal()] = 5;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType[BenefitType.CALENDAR_COUPON.ordinal()] = 6;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType[BenefitType.COUPON.ordinal()] = 7;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType[BenefitType.COUPON_INVALID_INFO.ordinal()] = 8;
        // Numbers in a different order: COUPON 1, QR_COUPON 2, VOUCHER 3, CALENDAR_COUPON 4. For
        // example, VOUCHER reads 1 from the first table but 3 from this one, and VOUCHER_MOBILE
        // reads 0 here.
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$[BenefitType.COUPON.ordinal()] = 1;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$[BenefitType.QR_COUPON.ordinal()] = 2;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$[BenefitType.VOUCHER.ordinal()] = 3;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$[BenefitType.CALENDAR_COUPON.ordinal()] = 4;
    }
}
