package com.ixrara.clubcard.feature.registration;

import com.ixrara.clubcard.feature.registration.data.model.RegistrationStatus;
import com.ixrara.clubcard.feature.registration.data.entity.RegistrationStep;

// Maps enum ordinals to switch case indices.
public final class RegistrationStatusSwitchMap {
  /**
   * Both arrays are sized from values(), so an ordinal lookup stays in bounds even after a
   * constant is added. Unlisted constants read 0.
   */
  public static final int[] $SwitchMap$com$tesco$clubcard$feature$registration$data$model$RegistrationStatus = new int[RegistrationStatus.values().length];
  /**
   * This table holds RegistrationStep values despite the model segment in its name. It is assigned
   * once in the static block.
   */
  public static final int[] $SwitchMap$com$tesco$clubcard$feature$registration$data$model$RegistrationStep;

  static {
    $SwitchMap$com$tesco$clubcard$feature$registration$data$model$RegistrationStatus[RegistrationStatus.NO_REGISTRATION.ordinal()] = 1;
    $SwitchMap$com$tesco$clubcard$feature$registration$data$model$RegistrationStatus[RegistrationStatus.CLUBCARD_ADDED.ordinal()] = 2;
    $SwitchMap$com$tesco$clubcard$feature$registration$data$model$RegistrationStatus[RegistrationStatus.EMAIL_CONFIRMED.ordinal()] = 3;
    $SwitchMap$com$tesco$clubcard$feature$registration$data$model$RegistrationStatus[RegistrationStatus.REGISTERED.ordinal()] = 4;
    $SwitchMap$com$tesco$clubcard$feature$registration$data$model$RegistrationStatus[RegistrationStatus.PERSONAL_DATA_GIVEN.ordinal()] = 5;
    // Case numbers follow the order listed here, not the enum's declaration order, so ACTIVATION
    // is 1, PERSONAL_FULL is 3 and DONE is 5.
    $SwitchMap$com$tesco$clubcard$feature$registration$data$model$RegistrationStep = new int[RegistrationStep.values().length];
    $SwitchMap$com$tesco$clubcard$feature$registration$data$model$RegistrationStep[RegistrationStep.ACTIVATION.ordinal()] = 1;
    $SwitchMap$com$tesco$clubcard$feature$registration$data$model$RegistrationStep[RegistrationStep.CLUBCARD.ordinal()] = 2;
    $SwitchMap$com$tesco$clubcard$feature$registration$data$model$RegistrationStep[RegistrationStep.PERSONAL_FULL.ordinal()] = 3;
    $SwitchMap$com$tesco$clubcard$feature$registration$data$model$RegistrationStep[RegistrationStep.PERSONAL_SHORT.ordinal()] = 4;
    $SwitchMap$com$tesco$clubcard$feature$registration$data$model$RegistrationStep[RegistrationStep.DONE.ordinal()] = 5;
  }
}
