/*
 * Numbers QR_COUPON_REQUEST 1, QR_COUPON 2 and TEXT 3 by ordinal, with the numbers set by listing
 * order. Any other BenefitType constant reads 0.
 */
package com.ixrara.clubcard.feature.benefit.carousel;

import com.ixrara.clubcard.feature.benefit.BenefitType;

public final /* synthetic */ class QrCouponSwitchMap {
    public static final /* synthetic */ int[] $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType = new int[BenefitType.values().length];

    static {
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType[BenefitType.QR_COUPON_REQUEST.ordinal()] = 1;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType[BenefitType.QR_COUPON.ordinal()] = 2;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType[BenefitType.TEXT.ordinal()] = 3;
    }
}
