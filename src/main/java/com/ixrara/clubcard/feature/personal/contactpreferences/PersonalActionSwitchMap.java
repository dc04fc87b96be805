package com.ixrara.clubcard.feature.personal.contactpreferences;

import com.ixrara.clubcard.feature.personal.state.ErrorAction;

// Maps enum ordinals to switch case indices.
public final class PersonalActionSwitchMap {
  /**
   * Any ErrorAction other than CALL_SUPPORT or RETRY keeps 0 here, so a switch using this table
   * sends it to its default branch.
   */
  public static final int[] $SwitchMap$com$tesco$clubcard$feature$personal$state$ErrorAction = new int[ErrorAction.values().length];

  static {
    $SwitchMap$com$tesco$clubcard$feature$personal$state$ErrorAction[ErrorAction.CALL_SUPPORT.ordinal()] = 1;
    $SwitchMap$com$tesco$clubcard$feature$personal$state$ErrorAction[ErrorAction.RETRY.ordinal()] = 2;
  }
}
