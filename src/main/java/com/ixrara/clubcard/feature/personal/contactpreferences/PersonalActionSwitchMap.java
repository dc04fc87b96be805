package com.ixrara.clubcard.feature.personal.contactpreferences;

import com.ixrara.clubcard.feature.personal.preferences.ErrorState;

// Maps enum ordinals to switch case indices.
public final class PersonalActionSwitchMap {
  /**
   * Any ErrorState other than CALL_SUPPORT or RETRY keeps 0 here, so a switch using this table
   * sends it to its default branch.
   */
  public static final int[] $SwitchMap$com$tesco$clubcard$feature$personal$state$ErrorAction = new int[ErrorState.values().length];

  static {
    $SwitchMap$com$tesco$clubcard$feature$personal$state$ErrorAction[ErrorState.CALL_SUPPORT.ordinal()] = 1;
    $SwitchMap$com$tesco$clubcard$feature$personal$state$ErrorAction[ErrorState.RETRY.ordinal()] = 2;
  }
}
