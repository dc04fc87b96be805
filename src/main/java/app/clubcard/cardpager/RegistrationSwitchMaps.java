package app.clubcard.cardpager;

import com.ixrara.clubcard.feature.registration.data.api.ClubcardRegistrationStatus;
import com.ixrara.clubcard.feature.registration.data.api.McaStatus;

/**
 * Ordinal lookup tables used by switch statements over registration results
 * and membership statuses.
 */
public final class RegistrationSwitchMaps {
  /**
   * Indexed by ClubcardRegistrationStatus ordinal. Each entry is the case number a switch jumps to, and
   * any result not listed reads 0 and takes the default branch.
   */
  public static final int[] $SwitchMap$com$tesco$clubcard$feature$registration$data$model$RegistrationResult = new int[ClubcardRegistrationStatus.values().length];
  public static final int[] $SwitchMap$com$tesco$clubcard$feature$registration$data$model$MembershipStatus;

  static {
    // Ten results map to cases 1 to 10 in listing order. Inserting one mid-list shifts every later
    // number, so the switches reading the table must change with it.
    $SwitchMap$com$tesco$clubcard$feature$registration$data$model$RegistrationResult[ClubcardRegistrationStatus.CARD_ALREADY_REGISTERED.ordinal()] = 1;
    $SwitchMap$com$tesco$clubcard$feature$registration$data$model$RegistrationResult[ClubcardRegistrationStatus.MCA_ACTIVATION_ALREADY_DONE.ordinal()] = 2;
    $SwitchMap$com$tesco$clubcard$feature$registration$data$model$RegistrationResult[ClubcardRegistrationStatus.MCA_ACTIVATION_PASSED.ordinal()] = 3;
    $SwitchMap$com$tesco$clubcard$feature$registration$data$model$RegistrationResult[ClubcardRegistrationStatus.MCA_ACTIVATION_FAILED.ordinal()] = 4;
    $SwitchMap$com$tesco$clubcard$feature$registration$data$model$RegistrationResult[ClubcardRegistrationStatus.ERROR_INVALID_CC_NUMBER_FORMAT.ordinal()] = 5;
    $SwitchMap$com$tesco$clubcard$feature$registration$data$model$RegistrationResult[ClubcardRegistrationStatus.ERROR_CC_NUMBER_NOT_FOUND.ordinal()] = 6;
    $SwitchMap$com$tesco$clubcard$feature$registration$data$model$RegistrationResult[ClubcardRegistrationStatus.ERROR_PROCESSING_THE_REQUEST.ordinal()] = 7;
    $SwitchMap$com$tesco$clubcard$feature$registration$data$model$RegistrationResult[ClubcardRegistrationStatus.CARD_NOT_REGISTERED_NGC_IN_PROGRESS.ordinal()] = 8;
    $SwitchMap$com$tesco$clubcard$feature$registration$data$model$RegistrationResult[ClubcardRegistrationStatus.CARD_REGISTERED_CC_REGISTERED.ordinal()] = 9;
    $SwitchMap$com$tesco$clubcard$feature$registration$data$model$RegistrationResult[ClubcardRegistrationStatus.CARD_NOT_REGISTERED_NGC_REJECTED.ordinal()] = 10;
    // Sized from McaStatus.values() when the class loads, so a new status never overruns
    // the array. It maps to 0 until it is listed.
    $SwitchMap$com$tesco$clubcard$feature$registration$data$model$MembershipStatus = new int[McaStatus.values().length];
    $SwitchMap$com$tesco$clubcard$feature$registration$data$model$MembershipStatus[McaStatus.ACTIVATED.ordinal()] = 1;
    $SwitchMap$com$tesco$clubcard$feature$registration$data$model$MembershipStatus[McaStatus.BANNED.ordinal()] = 2;
    $SwitchMap$com$tesco$clubcard$feature$registration$data$model$MembershipStatus[McaStatus.ELIGIBLE.ordinal()] = 3;
    $SwitchMap$com$tesco$clubcard$feature$registration$data$model$MembershipStatus[McaStatus.LEFT_SCHEME.ordinal()] = 4;
    $SwitchMap$com$tesco$clubcard$feature$registration$data$model$MembershipStatus[McaStatus.NOT_ELIGIBLE.ordinal()] = 5;
  }
}
