package com.ixrara.clubcard.feature.personal.contactpreferences;

import com.ixrara.clubcard.feature.personal.preferences.FormState;
import com.ixrara.clubcard.util.LoadingState2;

// Maps enum ordinals to switch case indices.
public final class PersonalStateSwitchMap {
  public static final int[] $SwitchMap$com$tesco$clubcard$util$LoadStatus = new int[LoadingState2.values().length];
  /**
   * This final field is assigned in the static block below, which must set it exactly once.
   */
  public static final int[] $SwitchMap$com$tesco$clubcard$feature$personal$state$EditState;

  static {
    // Case numbers start at 1 because 0 is the array default for constants that are not listed.
    $SwitchMap$com$tesco$clubcard$util$LoadStatus[LoadingState2.LOADING.ordinal()] = 1;
    $SwitchMap$com$tesco$clubcard$util$LoadStatus[LoadingState2.ERROR.ordinal()] = 2;
    $SwitchMap$com$tesco$clubcard$util$LoadStatus[LoadingState2.OK.ordinal()] = 3;
    // Ordinals are looked up when the class is initialised, so reordering FormState still maps
    // each constant to the same case.
    $SwitchMap$com$tesco$clubcard$feature$personal$state$EditState = new int[FormState.values().length];
    $SwitchMap$com$tesco$clubcard$feature$personal$state$EditState[FormState.EDITING_VALID.ordinal()] = 1;
    $SwitchMap$com$tesco$clubcard$feature$personal$state$EditState[FormState.LOCK.ordinal()] = 2;
    $SwitchMap$com$tesco$clubcard$feature$personal$state$EditState[FormState.EDITING_INVALID.ordinal()] = 3;
    $SwitchMap$com$tesco$clubcard$feature$personal$state$EditState[FormState.SAVING.ordinal()] = 4;
  }
}
