/*
 * Collects four ordinal-to-case tables for registration logic: account status, registration step,
 * registration stage and McaStatus. The first is created by its field initialiser, which runs
 * before the static block writes into it. The other three are blank finals that the block creates
 * and fills in turn, with each array allocated before its first write. The step and stage tables
 * hold the same numbers as RegistrationStatusSwitchMap's, but they are separate arrays.
 */
package com.ixrara.clubcard.feature.registration;

import com.ixrara.clubcard.feature.registration.data.api.McaStatus;
import com.ixrara.clubcard.feature.registration.data.entity.AccountStatus;
import com.ixrara.clubcard.feature.registration.data.entity.RegistrationStage;
import com.ixrara.clubcard.feature.registration.data.entity.RegistrationStep;

// Maps enum ordinals to switch case indices.
public final class RegistrationSwitchMaps {
  /**
   * A switch on an AccountStatus s reads this table at s.ordinal(): BLOCKED gives 3 and selects
   * the third case, while any constant not listed here gives 0 and reaches the default branch.
   */
  public static final int[] $SwitchMap$com$tesco$clubcard$feature$registration$data$model$AccountState = new int[AccountStatus.values().length];
  public static final int[] $SwitchMap$com$tesco$clubcard$feature$registration$data$model$RegistrationStatus;
  public static final int[] $SwitchMap$com$tesco$clubcard$feature$registration$data$model$RegistrationStep;
  public static final int[] $SwitchMap$com$tesco$clubcard$feature$registration$data$eligibility$EligibilityStatus;

  static {
    $SwitchMap$com$tesco$clubcard$feature$registration$data$model$AccountState[AccountStatus.NEW.ordinal()] = 1;
    $SwitchMap$com$tesco$clubcard$feature$registration$data$model$AccountState[AccountStatus.ACTIVE.ordinal()] = 2;
    $SwitchMap$com$tesco$clubcard$feature$registration$data$model$AccountState[AccountStatus.BLOCKED.ordinal()] = 3;
    $SwitchMap$com$tesco$clubcard$feature$registration$data$model$AccountState[AccountStatus.WRONG_PASSWORD.ordinal()] = 4;
    // Sized by RegistrationStep rather than AccountStatus, since each table must have one slot per
    // constant of the enum it is indexed by.
    $SwitchMap$com$tesco$clubcard$feature$registration$data$model$RegistrationStatus = new int[RegistrationStep.values().length];
    $SwitchMap$com$tesco$clubcard$feature$registration$data$model$RegistrationStatus[RegistrationStep.NO_REGISTRATION.ordinal()] = 1;
    $SwitchMap$com$tesco$clubcard$feature$registration$data$model$RegistrationStatus[RegistrationStep.CLUBCARD_ADDED.ordinal()] = 2;
    $SwitchMap$com$tesco$clubcard$feature$registration$data$model$RegistrationStatus[RegistrationStep.EMAIL_CONFIRMED.ordinal()] = 3;
    $SwitchMap$com$tesco$clubcard$feature$registration$data$model$RegistrationStatus[RegistrationStep.REGISTERED.ordinal()] = 4;
    $SwitchMap$com$tesco$clubcard$feature$registration$data$model$RegistrationStatus[RegistrationStep.PERSONAL_DATA_GIVEN.ordinal()] = 5;
    // Case numbers come from the order of these writes, not from the enum's declaration order:
    // PERSONAL_FULL gets 3 whatever its ordinal is.
    $SwitchMap$com$tesco$clubcard$feature$registration$data$model$RegistrationStep = new int[RegistrationStage.values().length];
    $SwitchMap$com$tesco$clubcard$feature$registration$data$model$RegistrationStep[RegistrationStage.ACTIVATION.ordinal()] = 1;
    $SwitchMap$com$tesco$clubcard$feature$registration$data$model$RegistrationStep[RegistrationStage.CLUBCARD.ordinal()] = 2;
    $SwitchMap$com$tesco$clubcard$feature$registration$data$model$RegistrationStep[RegistrationStage.PERSONAL_FULL.ordinal()] = 3;
    $SwitchMap$com$tesco$clubcard$feature$registration$data$model$RegistrationStep[RegistrationStage.PERSONAL_SHORT.ordinal()] = 4;
    $SwitchMap$com$tesco$clubcard$feature$registration$data$model$RegistrationStep[RegistrationStage.DONE.ordinal()] = 5;
    // All five McaStatus constants get a case. A constant added later would read 0 and
    // reach the default branch.
    $SwitchMap$com$tesco$clubcard$feature$registration$data$eligibility$EligibilityStatus = new int[McaStatus.values().length];
    // Each write uses the constant's ordinal looked up at run time, so BANNED maps to case 1 even
    // if the McaStatus constants are reordered.
    $SwitchMap$com$tesco$clubcard$feature$registration$data$eligibility$EligibilityStatus[McaStatus.BANNED.ordinal()] = 1;
    $SwitchMap$com$tesco$clubcard$feature$registration$data$eligibility$EligibilityStatus[McaStatus.NOT_ELIGIBLE.ordinal()] = 2;
    $SwitchMap$com$tesco$clubcard$feature$registration$data$eligibility$EligibilityStatus[McaStatus.LEFT_SCHEME.ordinal()] = 3;
    $SwitchMap$com$tesco$clubcard$feature$registration$data$eligibility$EligibilityStatus[McaStatus.ELIGIBLE.ordinal()] = 4;
    $SwitchMap$com$tesco$clubcard$feature$registration$data$eligibility$EligibilityStatus[McaStatus.ACTIVATED.ordinal()] = 5;
  }
}
