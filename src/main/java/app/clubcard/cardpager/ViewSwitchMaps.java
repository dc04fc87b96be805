/*
 * Translates BenefitType, ConnectionState and MessageType constants into the small case numbers a
 * switch jumps on. Each table is an int array indexed by the constant's ordinal and sized from
 * values() when the class loads, so a constant that is never listed reads 0 and falls to the
 * default branch.
 */
package app.clubcard.cardpager;

import com.ixrara.clubcard.feature.benefit.BenefitType;
import com.ixrara.clubcard.feature.messages.data.MessageType;
import com.ixrara.clubcard.util.ConnectionState;

/**
 * Ordinal lookup tables used by switch statements over benefit types,
 * connection states and message types.
 */
public final class ViewSwitchMaps {
  /**
   * VOUCHER maps to 1 and COUPON to 2, and any other BenefitType stays 0.
   */
  public static final int[] $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType = new int[BenefitType.values().length];
  public static final int[] $SwitchMap$com$tesco$clubcard$util$ConnectionState;
  public static final int[] $SwitchMap$com$tesco$clubcard$feature$messages$data$MessageType;

  static {
    $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType[BenefitType.VOUCHER.ordinal()] = 1;
    $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType[BenefitType.COUPON.ordinal()] = 2;
    // For example, a switch over CHECKING reads index CHECKING.ordinal() and gets 3.
    $SwitchMap$com$tesco$clubcard$util$ConnectionState = new int[ConnectionState.values().length];
    $SwitchMap$com$tesco$clubcard$util$ConnectionState[ConnectionState.CONNECTED.ordinal()] = 1;
    $SwitchMap$com$tesco$clubcard$util$ConnectionState[ConnectionState.DISCONNECTED.ordinal()] = 2;
    $SwitchMap$com$tesco$clubcard$util$ConnectionState[ConnectionState.CHECKING.ordinal()] = 3;
    $SwitchMap$com$tesco$clubcard$util$ConnectionState[ConnectionState.UNKNOWN.ordinal()] = 4;
    // SNACKBAR, BANNER and DIALOG map to 1, 2 and 3 in listing order.
    $SwitchMap$com$tesco$clubcard$feature$messages$data$MessageType = new int[MessageType.values().length];
    $SwitchMap$com$tesco$clubcard$feature$messages$data$MessageType[MessageType.SNACKBAR.ordinal()] = 1;
    $SwitchMap$com$tesco$clubcard$feature$messages$data$MessageType[MessageType.BANNER.ordinal()] = 2;
    $SwitchMap$com$tesco$clubcard$feature$messages$data$MessageType[MessageType.DIALOG.ordinal()] = 3;
  }
}
