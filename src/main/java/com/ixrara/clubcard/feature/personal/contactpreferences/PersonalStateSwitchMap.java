package com.ixrara.clubcard.feature.personal.contactpreferences;

import com.ixrara.clubcard.feature.personal.state.EditState;
import com.ixrara.clubcard.util.LoadStatus;

// Maps enum ordinals to switch case indices.
public final class PersonalStateSwitchMap {
  public static final int[] $SwitchMap$com$tesco$clubcard$util$LoadStatus = new int[LoadStatus.values().length];
  /**
   * This final field is assigned in the static block below, which must set it exactly once.
   */
  public static final int[] $SwitchMap$com$tesco$clubcard$feature$personal$state$EditState;

  static {
    // Case numbers start at 1 because 0 is the array default for constants that are not listed.
    $SwitchMap$com$tesco$clubcard$util$LoadStatus[LoadStatus.LOADING.ordinal()] = 1;
    $SwitchMap$com$tesco$clubcard$util$LoadStatus[LoadStatus.ERROR.ordinal()] = 2;
    $SwitchMap$com$tesco$clubcard$util$LoadStatus[LoadStatus.OK.ordinal()] = 3;
    // Ordinals are looked up when the class is initialised, so reordering EditState still maps
    // each constant to the same case.
    $SwitchMap$com$tesco$clubcard$feature$personal$state$EditState = new int[EditState.values().length];
    $SwitchMap$com$tesco$clubcard$feature$personal$state$EditState[EditState.EDITING_VALID.ordinal()] = 1;
    $SwitchMap$com$tesco$clubcard$feature$personal$state$EditState[EditState.LOCK.ordinal()] = 2;
    $SwitchMap$com$tesco$clubcard$feature$personal$state$EditState[EditState.EDITING_INVALID.ordinal()] = 3;
    $SwitchMap$com$tesco$clubcard$feature$personal$state$EditState[EditState.SAVING.ordinal()] = 4;
  }
}
