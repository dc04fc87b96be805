/*
 * Holds a table indexed by RegistrationStage ordinal with the same contents as the form switch
 * map, but as its own array, so writing to one leaves the other unchanged. PERSONAL_SHORT reads 1,
 * PERSONAL_FULL reads 2, and all other stages read 0.
 */
package com.ixrara.clubcard.feature.registration;

import com.ixrara.clubcard.feature.registration.data.entity.RegistrationStage;

// Maps enum ordinals to switch case indices.
public final class RegistrationPersonalSwitchMap {
  public static final int[] $SwitchMap$com$tesco$clubcard$feature$registration$data$model$RegistrationStep = new int[RegistrationStage.values().length];

  static {
    $SwitchMap$com$tesco$clubcard$feature$registration$data$model$RegistrationStep[RegistrationStage.PERSONAL_SHORT.ordinal()] = 1;
    $SwitchMap$com$tesco$clubcard$feature$registration$data$model$RegistrationStep[RegistrationStage.PERSONAL_FULL.ordinal()] = 2;
  }
}
