/*
 * Gives each RegistrationStage ordinal a case index for a switch: PERSONAL_SHORT maps to 1 and
 * PERSONAL_FULL to 2. Every other stage keeps the array's default 0, which sends it to the default
 * branch.
 */
package com.ixrara.clubcard.feature.registration;

import com.ixrara.clubcard.feature.registration.data.entity.RegistrationStage;

// Maps enum ordinals to switch case indices.
public final class RegistrationFormSwitchMap {
  public static final int[] $SwitchMap$com$tesco$clubcard$feature$registration$data$model$RegistrationStep = new int[RegistrationStage.values().length];

  static {
    $SwitchMap$com$tesco$clubcard$feature$registration$data$model$RegistrationStep[RegistrationStage.PERSONAL_SHORT.ordinal()] = 1;
    $SwitchMap$com$tesco$clubcard$feature$registration$data$model$RegistrationStep[RegistrationStage.PERSONAL_FULL.ordinal()] = 2;
  }
}
