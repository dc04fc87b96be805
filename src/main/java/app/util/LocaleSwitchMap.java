package app.util;

import com.ixrara.clubcard.util.AppLanguage;
import com.ixrara.clubcard.util.Country;

/**
 * Switch lookup tables for {@link AppLanguage} and {@link Country}.
 */
public final class LocaleSwitchMap {
    /**
     * Indexed by AppLanguage ordinal; case numbers start at 1, so 0 in a slot means no listed
     * case.
     */
    public static final int[] $SwitchMap$com$tesco$clubcard$util$AppLanguage = new int[AppLanguage.values().length];
    /**
     * These three finals have no initializer and are each assigned exactly once in the static
     * block below.
     */
    public static final int[] $SwitchMap$com$tesco$clubcard$util$Country;
    public static final int[] $SwitchMap$com$tesco$clubcard$util$Country$;
    public static final int[] $SwitchMap$com$tesco$clubcard$util$AppLanguage$;

    static {
        // The locals are reused by the later tables, so every table reads the same ordinals.
        AppLanguage system = AppLanguage.SYSTEM;
        $SwitchMap$com$tesco$clubcard$util$AppLanguage[system.ordinal()] = 1;
        AppLanguage english = AppLanguage.EN;
        $SwitchMap$com$tesco$clubcard$util$AppLanguage[english.ordinal()] = 2;
        AppLanguage czech = AppLanguage.CS;
        $SwitchMap$com$tesco$clubcard$util$AppLanguage[czech.ordinal()] = 3;
        AppLanguage slovak = AppLanguage.SK;
        $SwitchMap$com$tesco$clubcard$util$AppLanguage[slovak.ordinal()] = 4;
        AppLanguage hungarian = AppLanguage.HU;
        $SwitchMap$com$tesco$clubcard$util$AppLanguage[hungarian.ordinal()] = 5;
        $SwitchMap$com$tesco$clubcard$util$Country = new int[Country.values().length];
        Country czechia = Country.CZ;
        $SwitchMap$com$tesco$clubcard$util$Country[czechia.ordinal()] = 1;
        Country slovakia = Country.SK;
        $SwitchMap$com$tesco$clubcard$util$Country[slovakia.ordinal()] = 2;
        Country hungary = Country.HU;
        $SwitchMap$com$tesco$clubcard$util$Country[hungary.ordinal()] = 3;
        // Same numbering as the Country table above but a separate array, so editing one leaves
        // the other unchanged.
        $SwitchMap$com$tesco$clubcard$util$Country$ = new int[Country.values().length];
        $SwitchMap$com$tesco$clubcard$util$Country$[czechia.ordinal()] = 1;
        $SwitchMap$com$tesco$clubcard$util$Country$[slovakia.ordinal()] = 2;
        $SwitchMap$com$tesco$clubcard$util$Country$[hungary.ordinal()] = 3;
        // Here EN is 1 and SYSTEM is 2, the reverse of the first AppLanguage table; swapping them
        // would send each language to the other's case.
        $SwitchMap$com$tesco$clubcard$util$AppLanguage$ = new int[AppLanguage.values().length];
        $SwitchMap$com$tesco$clubcard$util$AppLanguage$[english.ordinal()] = 1;
        $SwitchMap$com$tesco$clubcard$util$AppLanguage$[system.ordinal()] = 2;
        $SwitchMap$com$tesco$clubcard$util$AppLanguage$[czech.ordinal()] = 3;
        $SwitchMap$com$tesco$clubcard$util$AppLanguage$[slovak.ordinal()] = 4;
        $SwitchMap$com$tesco$clubcard$util$AppLanguage$[hungarian.ordinal()] = 5;
    }
}
