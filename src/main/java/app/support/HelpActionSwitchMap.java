/*
 * Translates SupportOption constants into the case numbers of a different switch, by ordinal. In
 * this switch EMAIL comes before CALL_SUPPORT, so its entries differ from
 * HelpActionOrderSwitchMap's.
 */
package app.support;

import app.home.actions.SupportOption;

// Maps SupportOption ordinals to the case indices of a switch over SupportOption
public final class HelpActionSwitchMap {
  /**
   * The array is indexed by ordinal and sized to the enum. Any constant not listed below stays 0.
   */
  public static final int[] $SwitchMap$app$support$model$HelpAction = new int[SupportOption.values().length];

  static {
    $SwitchMap$app$support$model$HelpAction[SupportOption.LOCATION.ordinal()] = 1;
    $SwitchMap$app$support$model$HelpAction[SupportOption.EMAIL.ordinal()] = 2;
    $SwitchMap$app$support$model$HelpAction[SupportOption.CALL_SUPPORT.ordinal()] = 3;
    $SwitchMap$app$support$model$HelpAction[SupportOption.FEEDBACK.ordinal()] = 4;
    $SwitchMap$app$support$model$HelpAction[SupportOption.RATE_APP.ordinal()] = 5;
  }
}
