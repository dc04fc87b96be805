/*
 * Builds a set of int arrays that turn an enum constant into a small case number starting at 1.
 * Each array is indexed by a constant's ordinal, and all but one are indexed by BenefitType. The
 * one exception is indexed by BenefitAction. Every array is created and filled in the static
 * initializer, so the tables are complete when the class is first initialized and are only read
 * after that. Any constant a table does not list keeps the array default 0, which matches no
 * assigned case number. Each table numbers its constants on its own, so one constant can carry
 * different numbers in different tables.
 */
package com.ixrara.clubcard.feature.benefit.error;

import com.ixrara.clubcard.feature.benefit.BenefitType;

// Ordinal lookup tables used by switches on BenefitType and BenefitAction.
public final class BenefitTypeSwitchMaps {
    /**
     * This is the first table, with one slot per BenefitType constant. The static block gives
     * VOUCHER through CALENDAR_COUPON the numbers 1 to 6 in order. QR_COUPON, QR_COUPON_REQUEST
     * and any other constant stay 0.
     */
    public static final int[] $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType = new int[BenefitType.values().length];
    /**
     * This field and the ones after it get no value here. Being static final, each must be
     * assigned exactly once in the static block, and its array has to be created before its
     * entries are written.
     */
    public static final int[] $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$;
    public static final int[] $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$$;
    /**
     * It holds BenefitAction case numbers. It is the only table in this class indexed by a type
     * other than BenefitType.
     */
    public static final int[] $SwitchMap$com$tesco$clubcard$feature$benefit$error$ErrorAction;
    public static final int[] $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$$$;
    public static final int[] $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$$$$;
    public static final int[] $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$$$$$;
    public static final int[] $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$$$$$$;
    public static final int[] $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$$$$$$$;
    public static final int[] $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$$$$$$$$;
    public static final int[] $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$$$$$$$$$;

    static {
        // Every later table reuses the locals declared while filling this first table. A table
        // moved above the declaration of a local it uses will not compile.
        BenefitType voucher = BenefitType.VOUCHER;
        // If VOUCHER has ordinal k, slot k becomes 1, so reading this table at VOUCHER's ordinal
        // gives case 1.
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType[voucher.ordinal()] = 1;
        BenefitType voucherMobile = BenefitType.VOUCHER_MOBILE;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType[voucherMobile.ordinal()] = 2;
        BenefitType voucherChoose = BenefitType.VOUCHER_CHOOSE;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType[voucherChoose.ordinal()] = 3;
        BenefitType coupon = BenefitType.COUPON;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType[coupon.ordinal()] = 4;
        BenefitType couponInvalidInfo = BenefitType.COUPON_INVALID_INFO;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType[couponInvalidInfo.ordinal()] = 5;
        BenefitType calendarCoupon = BenefitType.CALENDAR_COUPON;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType[calendarCoupon.ordinal()] = 6;
        // The second table numbers eleven constants from 1 to 11 in a different order from the
        // first. VOUCHER_CHOOSE is 3 in the first table but 8 here, and COUPON goes from 4 to 3.
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$ = new int[BenefitType.values().length];
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$[voucher.ordinal()] = 1;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$[voucherMobile.ordinal()] = 2;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$[coupon.ordinal()] = 3;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$[couponInvalidInfo.ordinal()] = 4;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$[calendarCoupon.ordinal()] = 5;
        // QR_COUPON_REQUEST and QR_COUPON are first taken into locals here, and later tables reuse
        // those locals. In this table they get the numbers 6 and 7.
        BenefitType qrCouponRequest = BenefitType.QR_COUPON_REQUEST;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$[qrCouponRequest.ordinal()] = 6;
        BenefitType qrCoupon = BenefitType.QR_COUPON;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$[qrCoupon.ordinal()] = 7;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$[voucherChoose.ordinal()] = 8;
        // COUPON_DRATETEC, DISCOUNT_DRATETEC and TEXT appear only in this table, so they are read
        // inline rather than held in locals.
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$[BenefitType.COUPON_DRATETEC.ordinal()] = 9;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$[BenefitType.DISCOUNT_DRATETEC.ordinal()] = 10;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$[BenefitType.TEXT.ordinal()] = 11;
        // The third table gives 1 to 4 to VOUCHER, VOUCHER_MOBILE, VOUCHER_CHOOSE and COUPON only.
        // COUPON_INVALID_INFO, CALENDAR_COUPON and the QR types read 0.
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$$ = new int[BenefitType.values().length];
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$$[voucher.ordinal()] = 1;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$$[voucherMobile.ordinal()] = 2;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$$[voucherChoose.ordinal()] = 3;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$$[coupon.ordinal()] = 4;
        // This table is sized by BenefitAction, not BenefitType. Only CALL_SUPPORT (1) and
        // VERIFY_LOGIN_WITHOUT_CLUBCARD (2) are nonzero.
        $SwitchMap$com$tesco$clubcard$feature$benefit$error$ErrorAction = new int[BenefitAction.values().length];
        // Any BenefitAction constant not listed reads 0, which matches neither case number.
        $SwitchMap$com$tesco$clubcard$feature$benefit$error$ErrorAction[BenefitAction.CALL_SUPPORT.ordinal()] = 1;
        $SwitchMap$com$tesco$clubcard$feature$benefit$error$ErrorAction[BenefitAction.VERIFY_LOGIN_WITHOUT_CLUBCARD.ordinal()] = 2;
        // The fourth table repeats the third table's numbers exactly, VOUCHER 1 through COUPON 4,
        // but in a separate array. Changing one of them leaves the other as it was.
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$$$ = new int[BenefitType.values().length];
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$$$[voucher.ordinal()] = 1;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$$$[voucherMobile.ordinal()] = 2;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$$$[voucherChoose.ordinal()] = 3;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$$$[coupon.ordinal()] = 4;
        // The fifth table numbers eight constants. VOUCHER_CHOOSE is 2, ahead of VOUCHER_MOBILE at
        // 3, which is the reverse of the order in the earlier tables.
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$$$$ = new int[BenefitType.values().length];
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$$$$[voucher.ordinal()] = 1;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$$$$[voucherChoose.ordinal()] = 2;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$$$$[voucherMobile.ordinal()] = 3;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$$$$[qrCouponRequest.ordinal()] = 4;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$$$$[qrCoupon.ordinal()] = 5;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$$$$[coupon.ordinal()] = 6;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$$$$[couponInvalidInfo.ordinal()] = 7;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$$$$[calendarCoupon.ordinal()] = 8;
        // In the sixth table only the two QR types are nonzero, with QR_COUPON 1 and
        // QR_COUPON_REQUEST 2. Every other constant reads 0, the vouchers included.
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$$$$$ = new int[BenefitType.values().length];
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$$$$$[qrCoupon.ordinal()] = 1;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$$$$$[qrCouponRequest.ordinal()] = 2;
        // The seventh table has the same eight constants as the fifth in another order. For
        // example, QR_COUPON_REQUEST is 6 here but 4 in the fifth, and VOUCHER_MOBILE is 2 here
        // but 3 there.
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$$$$$$ = new int[BenefitType.values().length];
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$$$$$$[voucher.ordinal()] = 1;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$$$$$$[voucherMobile.ordinal()] = 2;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$$$$$$[voucherChoose.ordinal()] = 3;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$$$$$$[coupon.ordinal()] = 4;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$$$$$$[couponInvalidInfo.ordinal()] = 5;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$$$$$$[qrCouponRequest.ordinal()] = 6;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$$$$$$[qrCoupon.ordinal()] = 7;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$$$$$$[calendarCoupon.ordinal()] = 8;
        // The eighth table numbers four constants and starts with COUPON at 1. That moves VOUCHER
        // to 3, where it is 1 in every earlier BenefitType table.
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$$$$$$$ = new int[BenefitType.values().length];
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$$$$$$$[coupon.ordinal()] = 1;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$$$$$$$[qrCoupon.ordinal()] = 2;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$$$$$$$[voucher.ordinal()] = 3;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$$$$$$$[calendarCoupon.ordinal()] = 4;
        // The ninth table has the fifth table's eight constants but moves some of them. COUPON is
        // 4 here instead of 6, and QR_COUPON is 6 instead of 5.
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$$$$$$$$ = new int[BenefitType.values().length];
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$$$$$$$$[voucher.ordinal()] = 1;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$$$$$$$$[voucherChoose.ordinal()] = 2;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$$$$$$$$[voucherMobile.ordinal()] = 3;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$$$$$$$$[coupon.ordinal()] = 4;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$$$$$$$$[qrCouponRequest.ordinal()] = 5;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$$$$$$$$[qrCoupon.ordinal()] = 6;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$$$$$$$$[couponInvalidInfo.ordinal()] = 7;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$$$$$$$$[calendarCoupon.ordinal()] = 8;
        // The last table lists three constants: CALENDAR_COUPON 1, COUPON 2 and QR_COUPON 3. Every
        // other BenefitType constant stays 0.
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$$$$$$$$$ = new int[BenefitType.values().length];
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$$$$$$$$$[calendarCoupon.ordinal()] = 1;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$$$$$$$$$[coupon.ordinal()] = 2;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$$$$$$$$$[qrCoupon.ordinal()] = 3;
    }
}
