/*
 * Holds two lookup tables that turn enum ordinals into switch case indices, one for
 * RegistrationStep and one for RegistrationStage. The class's static initialiser fills both once,
 * the first time either table is read. Any constant not written stays 0 and falls to a switch's
 * default branch.
 */
package com.ixrara.clubcard.feature.registration;

import com.ixrara.clubcard.feature.registration.data.entity.RegistrationStage;
import com.ixrara.clubcard.feature.registration.data.entity.RegistrationStep;

// Maps enum ordinals to switch case indices.
public final class RegistrationStatusSwitchMap {
  /**
   * Sized from RegistrationStep.values().length, so every constant's ordinal is a valid index and
   * a lookup cannot go out of bounds.
   */
  public static final int[] $SwitchMap$com$tesco$clubcard$feature$registration$data$model$RegistrationStatus = new int[RegistrationStep.values().length];
  /**
   * This table holds RegistrationStage values despite the model segment in its name. It is assigned
   * once in the static block.
   */
  public static final int[] $SwitchMap$com$tesco$clubcard$feature$registration$data$model$RegistrationStep;

  static {
    $SwitchMap$com$tesco$clubcard$feature$registration$data$model$RegistrationStatus[RegistrationStep.NO_REGISTRATION.ordinal()] = 1;
    $SwitchMap$com$tesco$clubcard$feature$registration$data$model$RegistrationStatus[RegistrationStep.CLUBCARD_ADDED.ordinal()] = 2;
    $SwitchMap$com$tesco$clubcard$feature$registration$data$model$RegistrationStatus[RegistrationStep.EMAIL_CONFIRMED.ordinal()] = 3;
    $SwitchMap$com$tesco$clubcard$feature$registration$data$model$RegistrationStatus[RegistrationStep.REGISTERED.ordinal()] = 4;
    $SwitchMap$com$tesco$clubcard$feature$registration$data$model$RegistrationStatus[RegistrationStep.PERSONAL_DATA_GIVEN.ordinal()] = 5;
    $SwitchMap$com$tesco$clubcard$feature$registration$data$model$RegistrationStep = new int[RegistrationStage.values().length];
    // Case numbers belong to this table alone: PERSONAL_FULL reads 3 here but 2 in the form switch
    // map, so a switch must use the table that was built for it.
    $SwitchMap$com$tesco$clubcard$feature$registration$data$model$RegistrationStep[RegistrationStage.ACTIVATION.ordinal()] = 1;
    $SwitchMap$com$tesco$clubcard$feature$registration$data$model$RegistrationStep[RegistrationStage.CLUBCARD.ordinal()] = 2;
    $SwitchMap$com$tesco$clubcard$feature$registration$data$model$RegistrationStep[RegistrationStage.PERSONAL_FULL.ordinal()] = 3;
    $SwitchMap$com$tesco$clubcard$feature$registration$data$model$RegistrationStep[RegistrationStage.PERSONAL_SHORT.ordinal()] = 4;
    $SwitchMap$com$tesco$clubcard$feature$registration$data$model$RegistrationStep[RegistrationStage.DONE.ordinal()] = 5;
  }
}
