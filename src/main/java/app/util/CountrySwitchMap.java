/*
 * Keeps two int tables indexed by Flavour ordinal that hold the same values, SK 1, CZ 2 and HU 3,
 * set once at class initialization; any other Flavour constant reads 0.
 */
package app.util;

import com.ixrara.clubcard.util.Flavour;

/**
 * Switch lookup tables for {@link Flavour}.
 */
public final class CountrySwitchMap {
    public static final int[] $SwitchMap$com$tesco$clubcard$util$Country = new int[Flavour.values().length];
    public static final int[] $SwitchMap$com$tesco$clubcard$util$Country$;

    static {
        // Locals hold each constant so both tables are filled from the same ordinals; the second
        // table is created below because its field is a blank final.
        Flavour slovakia = Flavour.SK;
        $SwitchMap$com$tesco$clubcard$util$Country[slovakia.ordinal()] = 1;
        Flavour czechia = Flavour.CZ;
        $SwitchMap$com$tesco$clubcard$util$Country[czechia.ordinal()] = 2;
        Flavour hungary = Flavour.HU;
        $SwitchMap$com$tesco$clubcard$util$Country[hungary.ordinal()] = 3;
        $SwitchMap$com$tesco$clubcard$util$Country$ = new int[Flavour.values().length];
        $SwitchMap$com$tesco$clubcard$util$Country$[slovakia.ordinal()] = 1;
        $SwitchMap$com$tesco$clubcard$util$Country$[czechia.ordinal()] = 2;
        $SwitchMap$com$tesco$clubcard$util$Country$[hungary.ordinal()] = 3;
    }
}
