package com.ixrara.clubcard.feature.onboarding;

import com.ixrara.clubcard.util.Flavour;

// Maps enum ordinals to switch case indices.
public final class CountrySwitchMap {
  /**
   * The array has one slot per Flavour ordinal. Countries not listed here stay 0 and reach the
   * switch's default branch.
   */
  public static final int[] $SwitchMap$com$tesco$clubcard$util$Country = new int[Flavour.values().length];

  static {
    $SwitchMap$com$tesco$clubcard$util$Country[Flavour.CZ.ordinal()] = 1;
    $SwitchMap$com$tesco$clubcard$util$Country[Flavour.SK.ordinal()] = 2;
    $SwitchMap$com$tesco$clubcard$util$Country[Flavour.HU.ordinal()] = 3;
  }
}
