package com.ixrara.clubcard.feature.onboarding;

import com.ixrara.clubcard.util.Country;

// Maps enum ordinals to switch case indices.
public final class CountrySwitchMap {
  /**
   * The array has one slot per Country ordinal. Countries not listed here stay 0 and reach the
   * switch's default branch.
   */
  public static final int[] $SwitchMap$com$tesco$clubcard$util$Country = new int[Country.values().length];

  static {
    $SwitchMap$com$tesco$clubcard$util$Country[Country.CZ.ordinal()] = 1;
    $SwitchMap$com$tesco$clubcard$util$Country[Country.SK.ordinal()] = 2;
    $SwitchMap$com$tesco$clubcard$util$Country[Country.HU.ordinal()] = 3;
  }
}
