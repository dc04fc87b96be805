/*
 * Maps ConnectionState and EventStatus constants, by ordinal, to the case numbers switches jump
 * on. Constants that are not listed read 0 and take the default branch.
 */
package app.teltafen;

import com.ixrara.clubcard.util.ConnectionState;

import app.model.EventStatus;

/**
 * Ordinal lookup tables used by switch statements over connection states
 * and campaign phases.
 */
public final class NetworkSwitchMaps {
  public static final int[] $SwitchMap$com$tesco$clubcard$util$ConnectionState = new int[ConnectionState.values().length];
  public static final int[] $SwitchMap$core$campaign$CampaignPhase;

  static {
    // Only CONNECTED is listed, so every other state reads 0.
    $SwitchMap$com$tesco$clubcard$util$ConnectionState[ConnectionState.CONNECTED.ordinal()] = 1;
    // Despite the field's name, this table is sized and indexed by EventStatus. PRE through
    // FINISHED map to 1 to 7 in listing order, so POST reads 4.
    $SwitchMap$core$campaign$CampaignPhase = new int[EventStatus.values().length];
    $SwitchMap$core$campaign$CampaignPhase[EventStatus.PRE.ordinal()] = 1;
    $SwitchMap$core$campaign$CampaignPhase[EventStatus.RUNNING.ordinal()] = 2;
    $SwitchMap$core$campaign$CampaignPhase[EventStatus.RUNNING_REDEEM_ONLY.ordinal()] = 3;
    $SwitchMap$core$campaign$CampaignPhase[EventStatus.POST.ordinal()] = 4;
    $SwitchMap$core$campaign$CampaignPhase[EventStatus.UNKNOWN.ordinal()] = 5;
    $SwitchMap$core$campaign$CampaignPhase[EventStatus.SCHEDULED.ordinal()] = 6;
    $SwitchMap$core$campaign$CampaignPhase[EventStatus.FINISHED.ordinal()] = 7;
  }
}
