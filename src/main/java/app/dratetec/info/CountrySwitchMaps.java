/*
 * Two int arrays, indexed by ordinal, map the Flavour constants CZ, SK and HU to switch cases 1, 2
 * and 3. Any other Flavour reads 0 and takes the default branch.
 */
package app.dratetec.info;

import com.ixrara.clubcard.util.Flavour;

/**
 * Ordinal lookup tables used by switch statements over countries.
 */
public final class CountrySwitchMaps {
  public static final int[] $SwitchMap$com$tesco$clubcard$util$Country = new int[Flavour.values().length];
  public static final int[] $SwitchMap$com$tesco$clubcard$util$Country$;

  static {
    Flavour cz = Flavour.CZ;
    $SwitchMap$com$tesco$clubcard$util$Country[cz.ordinal()] = 1;
    Flavour sk = Flavour.SK;
    $SwitchMap$com$tesco$clubcard$util$Country[sk.ordinal()] = 2;
    Flavour hu = Flavour.HU;
    $SwitchMap$com$tesco$clubcard$util$Country[hu.ordinal()] = 3;
    // Filled with the same values as the first table, reusing the cz, sk and hu locals.
    $SwitchMap$com$tesco$clubcard$util$Country$ = new int[Flavour.values().length];
    $SwitchMap$com$tesco$clubcard$util$Country$[cz.ordinal()] = 1;
    $SwitchMap$com$tesco$clubcard$util$Country$[sk.ordinal()] = 2;
    $SwitchMap$com$tesco$clubcard$util$Country$[hu.ordinal()] = 3;
  }
}
