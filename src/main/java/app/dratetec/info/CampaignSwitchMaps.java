package app.dratetec.info;

import app.model.EventStatus;

/**
 * Ordinal lookup table used by switch statements over running campaign phases.
 */
public final class CampaignSwitchMaps {
  /**
   * Only the two running phases have cases. PRE, POST and every other phase read 0 and fall to the
   * default branch.
   */
  public static final int[] $SwitchMap$core$campaign$CampaignPhase = new int[EventStatus.values().length];

  static {
    $SwitchMap$core$campaign$CampaignPhase[EventStatus.RUNNING.ordinal()] = 1;
    $SwitchMap$core$campaign$CampaignPhase[EventStatus.RUNNING_REDEEM_ONLY.ordinal()] = 2;
  }
}
