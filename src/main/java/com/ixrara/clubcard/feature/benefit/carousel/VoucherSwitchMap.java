/*
 * Holds four ordinal tables, one indexed by VoucherType and three by BenefitType, all filled once
 * at class initialisation. They differ only in which constants they cover and how they number
 * them.
 */
package com.ixrara.clubcard.feature.benefit.carousel;

import com.ixrara.clubcard.feature.benefit.BenefitType;
import com.ixrara.clubcard.feature.benefit.VoucherType;

public final /* synthetic */ class VoucherSwitchMap {
    /**
     * Indexed by VoucherType ordinals, not BenefitType ones, giving VOUCHER_STANDARD,
     * VOUCHER_CHOOSE and VOUCHER_MOBILE cases 1 to 3.
     */
    public static final /* synthetic */ int[] $SwitchMap$com$tesco$clubcard$feature$benefit$VoucherType = new int[VoucherType.values().length];
    /**
     * Covers only VOUCHER and VOUCHER_MOBILE, so VOUCHER_CHOOSE reads 0 here but 3 in the next
     * table.
     */
    public static final /* synthetic */ int[] $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType = new int[BenefitType.values().length];
    public static final /* synthetic */ int[] $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$ = new int[BenefitType.values().length];
    public static final /* synthetic */ int[] $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$$ = new int[BenefitType.values().length];

    static {
        $SwitchMap$com$tesco$clubcard$feature$benefit$VoucherType[VoucherType.VOUCHER_STANDARD.ordinal()] = 1;
        $SwitchMap$com$tesco$clubcard$feature$benefit$VoucherType[VoucherType.VOUCHER_CHOOSE.ordinal()] = 2;
        $SwitchMap$com$tesco$clubcard$feature$benefit$VoucherType[VoucherType.VOUCHER_MOBILE.ordinal()] = 3;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType[BenefitType.VOUCHER.ordinal()] = 1;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType[BenefitType.VOUCHER_MOBILE.ordinal()] = 2;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$[BenefitType.VOUCHER.ordinal()] = 1;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$[BenefitType.VOUCHER_MOBILE.ordinal()] = 2;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$[BenefitType.VOUCHER_CHOOSE.ordinal()] = 3;
        // Numbering is reversed from the other BenefitType tables: VOUCHER_MOBILE gets 1 and
        // VOUCHER gets 2. The same number therefore means a different type depending on which
        // array it came from.
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$$[BenefitType.VOUCHER_MOBILE.ordinal()] = 1;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType$$[BenefitType.VOUCHER.ordinal()] = 2;
    }
}
