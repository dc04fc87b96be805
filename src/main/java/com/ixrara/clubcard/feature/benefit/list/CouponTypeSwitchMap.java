/*
 * Maps BenefitType ordinals to case numbers 1 to 3 for COUPON, QR_COUPON and CALENDAR_COUPON;
 * every other type reads 0.
 */
package com.ixrara.clubcard.feature.benefit.list;

import com.ixrara.clubcard.feature.benefit.BenefitType;

/**
 * Switch map for the coupon benefit types.
 */
public final class CouponTypeSwitchMap {
  public static final int[] $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType = new int[BenefitType.values().length];

  static {
    $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType[BenefitType.COUPON.ordinal()] = 1;
    $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType[BenefitType.QR_COUPON.ordinal()] = 2;
    $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType[BenefitType.CALENDAR_COUPON.ordinal()] = 3;
  }
}
