package app.dratetec.info;

import core.campaign.CampaignPhase;

/**
 * Ordinal lookup table used by switch statements over running campaign phases.
 */
public final class CampaignSwitchMaps {
  /**
   * Only the two running phases have cases. PRE, POST and every other phase read 0 and fall to the
   * default branch.
   */
  public static final int[] $SwitchMap$core$campaign$CampaignPhase = new int[CampaignPhase.values().length];

  static {
    $SwitchMap$core$campaign$CampaignPhase[CampaignPhase.RUNNING.ordinal()] = 1;
    $SwitchMap$core$campaign$CampaignPhase[CampaignPhase.RUNNING_REDEEM_ONLY.ordinal()] = 2;
  }
}
