/*
 * Builds seven lookup tables at class load time. Each is an int array indexed by a BenefitType
 * ordinal, so a switch can pick a branch from a small case number instead of the enum itself.
 * Every table numbers its own subset of types from 1 upward. The static block fills all tables
 * once, before any field can be read, and types it does not list keep the default 0.
 */
package com.ixrara.clubcard.feature.benefit.list;

import com.ixrara.clubcard.feature.benefit.BenefitType;

/**
 * Switch maps for the benefit types.
 */
public final class BenefitTypeSwitchMaps {
  /**
   * Sized to BenefitType.values().length, so every ordinal is a valid index. A type that is never
   * assigned here reads 0, which matches no numbered case.
   */
  public static final int[] $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType = new int[BenefitType.values().length];

  public static final int[] $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$ = new int[BenefitType.values().length];

  public static final int[] $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$$ = new int[BenefitType.values().length];

  public static final int[] $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$$$ = new int[BenefitType.values().length];

  public static final int[] $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$$$$ = new int[BenefitType.values().length];

  public static final int[] $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$$$$$ = new int[BenefitType.values().length];

  public static final int[] $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$$$$$$ = new int[BenefitType.values().length];

  static {
    // The first table numbers eight types from 1 to 8. TEXT is not among them, so looking up
    // TEXT.ordinal() in this table yields 0.
    $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType[BenefitType.VOUCHER.ordinal()] = 1;
    $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType[BenefitType.VOUCHER_MOBILE.ordinal()] = 2;
    $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType[BenefitType.VOUCHER_CHOOSE.ordinal()] = 3;
    $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType[BenefitType.CALENDAR_COUPON.ordinal()] = 4;
    $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType[BenefitType.COUPON.ordinal()] = 5;
    $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType[BenefitType.QR_COUPON_REQUEST.ordinal()] = 6;
    $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType[BenefitType.QR_COUPON.ordinal()] = 7;
    $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType[BenefitType.COUPON_INVALID_INFO.ordinal()] = 8;

    // Numbers are local to each table: VOUCHER is 1 in the first table but 4 here, so each table
    // must be read with its own case numbers. This table numbers six types and leaves the QR types
    // and TEXT at 0.
    $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$[BenefitType.CALENDAR_COUPON.ordinal()] = 1;
    $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$[BenefitType.COUPON.ordinal()] = 2;
    $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$[BenefitType.COUPON_INVALID_INFO.ordinal()] = 3;
    $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$[BenefitType.VOUCHER.ordinal()] = 4;
    $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$[BenefitType.VOUCHER_MOBILE.ordinal()] = 5;
    $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$[BenefitType.VOUCHER_CHOOSE.ordinal()] = 6;

    // Five types are numbered here; COUPON_INVALID_INFO, the QR types and TEXT read 0.
    $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$$[BenefitType.COUPON.ordinal()] = 1;
    $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$$[BenefitType.CALENDAR_COUPON.ordinal()] = 2;
    $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$$[BenefitType.VOUCHER.ordinal()] = 3;
    $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$$[BenefitType.VOUCHER_MOBILE.ordinal()] = 4;
    $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$$[BenefitType.VOUCHER_CHOOSE.ordinal()] = 5;

    // Only COUPON, COUPON_INVALID_INFO and TEXT get a number in this table (1 to 3); all voucher
    // types read 0.
    $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$$$[BenefitType.COUPON.ordinal()] = 1;
    $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$$$[BenefitType.COUPON_INVALID_INFO.ordinal()] = 2;
    $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$$$[BenefitType.TEXT.ordinal()] = 3;

    // Two-entry table: CALENDAR_COUPON maps to 1, TEXT to 2, and every other type reads 0.
    $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$$$$[BenefitType.CALENDAR_COUPON.ordinal()] = 1;
    $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$$$$[BenefitType.TEXT.ordinal()] = 2;

    // Two-entry table: QR_COUPON_REQUEST maps to 1, TEXT to 2.
    $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$$$$$[BenefitType.QR_COUPON_REQUEST.ordinal()] = 1;
    $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$$$$$[BenefitType.TEXT.ordinal()] = 2;

    // Four types are numbered here, mixing coupon kinds with VOUCHER (3); QR_COUPON_REQUEST and
    // TEXT read 0.
    $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$$$$$$[BenefitType.COUPON.ordinal()] = 1;
    $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$$$$$$[BenefitType.QR_COUPON.ordinal()] = 2;
    $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$$$$$$[BenefitType.VOUCHER.ordinal()] = 3;
    $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$$$$$$[BenefitType.CALENDAR_COUPON.ordinal()] = 4;
  }
}
