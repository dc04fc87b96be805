package com.ixrara.clubcard.feature.registration;

import com.ixrara.clubcard.feature.registration.data.entity.RegistrationStep;

// Maps enum ordinals to switch case indices.
public final class RegistrationFormSwitchMap {
  /**
   * ACTIVATION, CLUBCARD and DONE keep 0 here, so a switch using this table sends them to its
   * default branch.
   */
  public static final int[] $SwitchMap$com$tesco$clubcard$feature$registration$data$model$RegistrationStep = new int[RegistrationStep.values().length];

  static {
    $SwitchMap$com$tesco$clubcard$feature$registration$data$model$RegistrationStep[RegistrationStep.PERSONAL_SHORT.ordinal()] = 1;
    $SwitchMap$com$tesco$clubcard$feature$registration$data$model$RegistrationStep[RegistrationStep.PERSONAL_FULL.ordinal()] = 2;
  }
}
