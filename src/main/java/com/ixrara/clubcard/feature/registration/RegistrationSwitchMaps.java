package com.ixrara.clubcard.feature.registration;

import com.ixrara.clubcard.feature.registration.data.eligibility.EligibilityStatus;
import com.ixrara.clubcard.feature.registration.data.model.AccountState;
import com.ixrara.clubcard.feature.registration.data.model.RegistrationStatus;
import com.ixrara.clubcard.feature.registration.data.entity.RegistrationStep;

// Maps enum ordinals to switch case indices.
public final class RegistrationSwitchMaps {
  /**
   * There are four independent tables, each sized by its own enum's values(), so no ordinal lookup
   * goes out of bounds.
   */
  public static final int[] $SwitchMap$com$tesco$clubcard$feature$registration$data$model$AccountState = new int[AccountState.values().length];
  /**
   * The three tables below are final but are filled in the static block, which must assign each of
   * them exactly once.
   */
  public static final int[] $SwitchMap$com$tesco$clubcard$feature$registration$data$model$RegistrationStatus;
  public static final int[] $SwitchMap$com$tesco$clubcard$feature$registration$data$model$RegistrationStep;
  public static final int[] $SwitchMap$com$tesco$clubcard$feature$registration$data$eligibility$EligibilityStatus;

  static {
    // An account state other than the four listed reads 0 and reaches the default branch.
    $SwitchMap$com$tesco$clubcard$feature$registration$data$model$AccountState[AccountState.NEW.ordinal()] = 1;
    $SwitchMap$com$tesco$clubcard$feature$registration$data$model$AccountState[AccountState.ACTIVE.ordinal()] = 2;
    $SwitchMap$com$tesco$clubcard$feature$registration$data$model$AccountState[AccountState.BLOCKED.ordinal()] = 3;
    $SwitchMap$com$tesco$clubcard$feature$registration$data$model$AccountState[AccountState.WRONG_PASSWORD.ordinal()] = 4;
    // The numbering matches RegistrationStatusSwitchMap, but the arrays are separate, so editing
    // one leaves the other unchanged.
    $SwitchMap$com$tesco$clubcard$feature$registration$data$model$RegistrationStatus = new int[RegistrationStatus.values().length];
    $SwitchMap$com$tesco$clubcard$feature$registration$data$model$RegistrationStatus[RegistrationStatus.NO_REGISTRATION.ordinal()] = 1;
    $SwitchMap$com$tesco$clubcard$feature$registration$data$model$RegistrationStatus[RegistrationStatus.CLUBCARD_ADDED.ordinal()] = 2;
    $SwitchMap$com$tesco$clubcard$feature$registration$data$model$RegistrationStatus[RegistrationStatus.EMAIL_CONFIRMED.ordinal()] = 3;
    $SwitchMap$com$tesco$clubcard$feature$registration$data$model$RegistrationStatus[RegistrationStatus.REGISTERED.ordinal()] = 4;
    $SwitchMap$com$tesco$clubcard$feature$registration$data$model$RegistrationStatus[RegistrationStatus.PERSONAL_DATA_GIVEN.ordinal()] = 5;
    // This is its own copy of the step numbering, so ACTIVATION is 1 and DONE is 5 here as well.
    $SwitchMap$com$tesco$clubcard$feature$registration$data$model$RegistrationStep = new int[RegistrationStep.values().length];
    $SwitchMap$com$tesco$clubcard$feature$registration$data$model$RegistrationStep[RegistrationStep.ACTIVATION.ordinal()] = 1;
    $SwitchMap$com$tesco$clubcard$feature$registration$data$model$RegistrationStep[RegistrationStep.CLUBCARD.ordinal()] = 2;
    $SwitchMap$com$tesco$clubcard$feature$registration$data$model$RegistrationStep[RegistrationStep.PERSONAL_FULL.ordinal()] = 3;
    $SwitchMap$com$tesco$clubcard$feature$registration$data$model$RegistrationStep[RegistrationStep.PERSONAL_SHORT.ordinal()] = 4;
    $SwitchMap$com$tesco$clubcard$feature$registration$data$model$RegistrationStep[RegistrationStep.DONE.ordinal()] = 5;
    // All five EligibilityStatus constants get a case. A constant added later would read 0 and
    // reach the default branch.
    $SwitchMap$com$tesco$clubcard$feature$registration$data$eligibility$EligibilityStatus = new int[EligibilityStatus.values().length];
    // Case numbers follow the order listed here, from BANNED as 1 to ACTIVATED as 5, not the
    // enum's declaration order.
    $SwitchMap$com$tesco$clubcard$feature$registration$data$eligibility$EligibilityStatus[EligibilityStatus.BANNED.ordinal()] = 1;
    $SwitchMap$com$tesco$clubcard$feature$registration$data$eligibility$EligibilityStatus[EligibilityStatus.NOT_ELIGIBLE.ordinal()] = 2;
    $SwitchMap$com$tesco$clubcard$feature$registration$data$eligibility$EligibilityStatus[EligibilityStatus.LEFT_SCHEME.ordinal()] = 3;
    $SwitchMap$com$tesco$clubcard$feature$registration$data$eligibility$EligibilityStatus[EligibilityStatus.ELIGIBLE.ordinal()] = 4;
    $SwitchMap$com$tesco$clubcard$feature$registration$data$eligibility$EligibilityStatus[EligibilityStatus.ACTIVATED.ordinal()] = 5;
  }
}
