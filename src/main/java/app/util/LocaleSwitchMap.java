/*
 * Holds four ordinal-indexed tables filled once at class initialization, two over Language and two
 * over Flavour. The Language pair differ only in their first two entries, and the Flavour pair are
 * identical; each table gives 0 for any constant it does not list.
 */
package app.util;

import com.ixrara.clubcard.util.Language;
import com.ixrara.clubcard.util.Flavour;

/**
 * Switch lookup tables for {@link Language} and {@link Flavour}.
 */
public final class LocaleSwitchMap {
    /**
     * Sized from Language.values(), so every Language ordinal is a valid index.
     */
    public static final int[] $SwitchMap$com$tesco$clubcard$util$AppLanguage = new int[Language.values().length];
    public static final int[] $SwitchMap$com$tesco$clubcard$util$Country;
    public static final int[] $SwitchMap$com$tesco$clubcard$util$Country$;
    public static final int[] $SwitchMap$com$tesco$clubcard$util$AppLanguage$;

    static {
        Language system = Language.SYSTEM;
        $SwitchMap$com$tesco$clubcard$util$AppLanguage[system.ordinal()] = 1;
        Language english = Language.EN;
        $SwitchMap$com$tesco$clubcard$util$AppLanguage[english.ordinal()] = 2;
        Language czech = Language.CS;
        $SwitchMap$com$tesco$clubcard$util$AppLanguage[czech.ordinal()] = 3;
        Language slovak = Language.SK;
        $SwitchMap$com$tesco$clubcard$util$AppLanguage[slovak.ordinal()] = 4;
        Language hungarian = Language.HU;
        $SwitchMap$com$tesco$clubcard$util$AppLanguage[hungarian.ordinal()] = 5;
        // Here CZ is 1 and SK is 2, the reverse of CountrySwitchMap, so the same case number
        // stands for a different country in each class.
        $SwitchMap$com$tesco$clubcard$util$Country = new int[Flavour.values().length];
        Flavour czechia = Flavour.CZ;
        $SwitchMap$com$tesco$clubcard$util$Country[czechia.ordinal()] = 1;
        Flavour slovakia = Flavour.SK;
        $SwitchMap$com$tesco$clubcard$util$Country[slovakia.ordinal()] = 2;
        Flavour hungary = Flavour.HU;
        $SwitchMap$com$tesco$clubcard$util$Country[hungary.ordinal()] = 3;
        $SwitchMap$com$tesco$clubcard$util$Country$ = new int[Flavour.values().length];
        $SwitchMap$com$tesco$clubcard$util$Country$[czechia.ordinal()] = 1;
        $SwitchMap$com$tesco$clubcard$util$Country$[slovakia.ordinal()] = 2;
        $SwitchMap$com$tesco$clubcard$util$Country$[hungary.ordinal()] = 3;
        // EN and SYSTEM swap places in this table: EN.ordinal() reads 1 and SYSTEM.ordinal() reads
        // 2, while CS, SK and HU keep 3 to 5 as in the first Language table.
        $SwitchMap$com$tesco$clubcard$util$AppLanguage$ = new int[Language.values().length];
        $SwitchMap$com$tesco$clubcard$util$AppLanguage$[english.ordinal()] = 1;
        $SwitchMap$com$tesco$clubcard$util$AppLanguage$[system.ordinal()] = 2;
        $SwitchMap$com$tesco$clubcard$util$AppLanguage$[czech.ordinal()] = 3;
        $SwitchMap$com$tesco$clubcard$util$AppLanguage$[slovak.ordinal()] = 4;
        $SwitchMap$com$tesco$clubcard$util$AppLanguage$[hungarian.ordinal()] = 5;
    }
}
