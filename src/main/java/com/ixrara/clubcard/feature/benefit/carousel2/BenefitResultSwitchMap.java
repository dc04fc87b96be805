/*
 * Holds one LoadingState2 table and two BenefitType tables, each indexed by ordinal and filled
 * once at class initialisation. The two BenefitType tables both give VOUCHER, VOUCHER_MOBILE and
 * VOUCHER_CHOOSE cases 1 to 3, then number the remaining types differently.
 */
package com.ixrara.clubcard.feature.benefit.carousel2;

import com.ixrara.clubcard.feature.benefit.BenefitType;
import com.ixrara.clubcard.util.LoadingState2;

public final /* synthetic */ class BenefitResultSwitchMap {
    /**
     * Indexed by LoadingState2 ordinals: LOADING 1, ERROR 2, OK 3.
     */
    public static final /* synthetic */ int[] $SwitchMap$com$tesco$clubcard$util$LoadingState2 = new int[LoadingState2.values().length];
    /**
     * Numbers each of the eleven listed types by listing order. For example, QR_COUPON is 4 here
     * and COUPON_INVALID_INFO is 9, although the second table gives them 6 and 5.
     */
    public static final /* synthetic */ int[] $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType = new int[BenefitType.values().length];
    public static final /* synthetic */ int[] $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$ = new int[BenefitType.values().length];

    static {
        $SwitchMap$com$tesco$clubcard$util$LoadingState2[LoadingState2.LOADING.ordinal()] = 1;
        $SwitchMap$com$tesco$clubcard$util$LoadingState2[LoadingState2.ERROR.ordinal()] = 2;
        $SwitchMap$com$tesco$clubcard$util$LoadingState2[LoadingState2.OK.ordinal()] = 3;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType[BenefitType.VOUCHER.ordinal()] = 1;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType[BenefitType.VOUCHER_MOBILE.ordinal()] = 2;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType[BenefitType.VOUCHER_CHOOSE.ordinal()] = 3;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType[BenefitType.QR_COUPON.ordinal()] = 4;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType[BenefitType.CALENDAR_COUPON.ordinal()] = 5;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType[BenefitType.COUPON.ordinal()] = 6;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType[BenefitType.COUPON_DRATETEC.ordinal()] = 7;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType[BenefitType.DISCOUNT_DRATETEC.ordinal()] = 8;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType[BenefitType.COUPON_INVALID_INFO.ordinal()] = 9;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType[BenefitType.TEXT.ordinal()] = 10;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType[BenefitType.QR_COUPON_REQUEST.ordinal()] = 11;
        // Only six types get cases here. COUPON_DRATETEC, DISCOUNT_DRATETEC, CALENDAR_COUPON, TEXT and
        // QR_COUPON_REQUEST read 0.
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$[BenefitType.VOUCHER.ordinal()] = 1;
        // A case number read from this array cannot be compared with one from the first table.
        // Here 4 means COUPON, but in the first table 4 means QR_COUPON.
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$[BenefitType.VOUCHER_MOBILE.ordinal()] = 2;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$[BenefitType.VOUCHER_CHOOSE.ordinal()] = 3;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$[BenefitType.COUPON.ordinal()] = 4;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$[BenefitType.COUPON_INVALID_INFO.ordinal()] = 5;
        // QR_COUPON takes 6 here, while in the first table 6 belongs to COUPON.
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$[BenefitType.QR_COUPON.ordinal()] = 6;
    }
}
