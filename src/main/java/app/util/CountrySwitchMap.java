package app.util;

import com.ixrara.clubcard.util.Country;

/**
 * Switch lookup tables for {@link Country}.
 */
public final class CountrySwitchMap {
    /**
     * SK is 1 and CZ is 2 here, the reverse of LocaleSwitchMap; case numbers are per table and
     * never carry over.
     */
    public static final int[] $SwitchMap$com$tesco$clubcard$util$Country = new int[Country.values().length];
    public static final int[] $SwitchMap$com$tesco$clubcard$util$Country$;

    static {
        Country slovakia = Country.SK;
        $SwitchMap$com$tesco$clubcard$util$Country[slovakia.ordinal()] = 1;
        Country czechia = Country.CZ;
        $SwitchMap$com$tesco$clubcard$util$Country[czechia.ordinal()] = 2;
        Country hungary = Country.HU;
        $SwitchMap$com$tesco$clubcard$util$Country[hungary.ordinal()] = 3;
        // Separate array with the same numbering as the one above.
        $SwitchMap$com$tesco$clubcard$util$Country$ = new int[Country.values().length];
        $SwitchMap$com$tesco$clubcard$util$Country$[slovakia.ordinal()] = 1;
        $SwitchMap$com$tesco$clubcard$util$Country$[czechia.ordinal()] = 2;
        $SwitchMap$com$tesco$clubcard$util$Country$[hungary.ordinal()] = 3;
    }
}
