package app.teltafen;

import com.ixrara.clubcard.util.ConnectionState;

import core.campaign.CampaignPhase;

/**
 * Ordinal lookup tables used by switch statements over connection states
 * and campaign phases.
 */
public final class NetworkSwitchMaps {
  /**
   * Only CONNECTED is given a case. Every other ConnectionState reads 0 and takes the default
   * branch.
   */
  public static final int[] $SwitchMap$com$tesco$clubcard$util$ConnectionState = new int[ConnectionState.values().length];
  public static final int[] $SwitchMap$core$campaign$CampaignPhase;

  static {
    $SwitchMap$com$tesco$clubcard$util$ConnectionState[ConnectionState.CONNECTED.ordinal()] = 1;
    $SwitchMap$core$campaign$CampaignPhase = new int[CampaignPhase.values().length];
    // The seven listed phases get cases 1 to 7. Any phase added later reads 0 until it is listed.
    $SwitchMap$core$campaign$CampaignPhase[CampaignPhase.PRE.ordinal()] = 1;
    $SwitchMap$core$campaign$CampaignPhase[CampaignPhase.RUNNING.ordinal()] = 2;
    $SwitchMap$core$campaign$CampaignPhase[CampaignPhase.RUNNING_REDEEM_ONLY.ordinal()] = 3;
    $SwitchMap$core$campaign$CampaignPhase[CampaignPhase.POST.ordinal()] = 4;
    $SwitchMap$core$campaign$CampaignPhase[CampaignPhase.UNKNOWN.ordinal()] = 5;
    $SwitchMap$core$campaign$CampaignPhase[CampaignPhase.SCHEDULED.ordinal()] = 6;
    $SwitchMap$core$campaign$CampaignPhase[CampaignPhase.FINISHED.ordinal()] = 7;
  }
}
