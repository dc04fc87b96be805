/*
 * Builds three ordinal-to-case-number tables in one static initializer: one for BenefitType and
 * two filled the same way for Flavour. A switch reads table[constant.ordinal()] and branches on
 * the number it finds, and a constant that is never set keeps the int default 0.
 */
package app.base;

import com.ixrara.clubcard.feature.benefit.BenefitType;
import com.ixrara.clubcard.util.Flavour;

/**
 * Ordinal lookup tables for switches over {@link BenefitType} and {@link Flavour}.
 */
public final class BenefitSwitchMap {
    /**
     * CALENDAR_COUPON maps to 1 and QR_COUPON to 2, and any other BenefitType reads 0.
     */
    public static final int[] $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType = new int[BenefitType.values().length];
    public static final int[] $SwitchMap$com$tesco$clubcard$util$Country;
    public static final int[] $SwitchMap$com$tesco$clubcard$util$Country$;

    static {
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType[BenefitType.CALENDAR_COUPON.ordinal()] = 1;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType[BenefitType.QR_COUPON.ordinal()] = 2;
        // Both Flavour tables are sized from Flavour.values(), so one ordinal indexes each of
        // them, and CZ, SK and HU get 1, 2 and 3 in both.
        $SwitchMap$com$tesco$clubcard$util$Country = new int[Flavour.values().length];
        Flavour cz = Flavour.CZ;
        $SwitchMap$com$tesco$clubcard$util$Country[cz.ordinal()] = 1;
        Flavour sk = Flavour.SK;
        $SwitchMap$com$tesco$clubcard$util$Country[sk.ordinal()] = 2;
        Flavour hu = Flavour.HU;
        $SwitchMap$com$tesco$clubcard$util$Country[hu.ordinal()] = 3;
        $SwitchMap$com$tesco$clubcard$util$Country$ = new int[Flavour.values().length];
        $SwitchMap$com$tesco$clubcard$util$Country$[cz.ordinal()] = 1;
        $SwitchMap$com$tesco$clubcard$util$Country$[sk.ordinal()] = 2;
        $SwitchMap$com$tesco$clubcard$util$Country$[hu.ordinal()] = 3;
    }
}
