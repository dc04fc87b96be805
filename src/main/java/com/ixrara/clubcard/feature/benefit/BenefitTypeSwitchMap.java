/*
 * Builds one static table that gives each listed BenefitType constant its own case number, using
 * the constant's ordinal() as the index.
 */
package com.ixrara.clubcard.feature.benefit;

public final /* synthetic */ class BenefitTypeSwitchMap {
    /**
     * Sized to values().length, so every ordinal is a valid index. The table is filled once, when
     * the class first initialises, and is only read after that.
     */
    public static final /* synthetic */ int[] $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType = new int[BenefitType.values().length];

    static {
        // Numbers run from 1 to 11 in the order the constants are listed here, not in ordinal
        // order. A constant added to BenefitType and not listed here reads 0.
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType[BenefitType.VOUCHER.ordinal()] = 1;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType[BenefitType.VOUCHER_MOBILE.ordinal()] = 2;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType[BenefitType.VOUCHER_CHOOSE.ordinal()] = 3;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType[BenefitType.COUPON.ordinal()] = 4;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType[BenefitType.COUPON_INVALID_INFO.ordinal()] = 5;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType[BenefitType.COUPON_DRATETEC.ordinal()] = 6;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType[BenefitType.DISCOUNT_DRATETEC.ordinal()] = 7;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType[BenefitType.CALENDAR_COUPON.ordinal()] = 8;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType[BenefitType.QR_COUPON.ordinal()] = 9;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType[BenefitType.QR_COUPON_REQUEST.ordinal()] = 10;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType[BenefitType.TEXT.ordinal()] = 11;
    }
}
