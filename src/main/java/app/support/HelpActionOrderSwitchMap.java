/*
 * Translates SupportOption constants into the case numbers of one switch statement, by ordinal.
 * The numbers follow that switch's case order: LOCATION, CALL_SUPPORT, EMAIL, FEEDBACK, RATE_APP.
 */
package app.support;

import app.home.actions.SupportOption;

// Maps SupportOption ordinals to the case indices of a switch over SupportOption
public final class HelpActionOrderSwitchMap {
  /**
   * The array is sized from values().length, so every ordinal is a valid index. Any constant not
   * listed keeps the default 0.
   */
  public static final int[] $SwitchMap$app$support$model$HelpAction = new int[SupportOption.values().length];

  static {
    $SwitchMap$app$support$model$HelpAction[SupportOption.LOCATION.ordinal()] = 1;
    $SwitchMap$app$support$model$HelpAction[SupportOption.CALL_SUPPORT.ordinal()] = 2;
    $SwitchMap$app$support$model$HelpAction[SupportOption.EMAIL.ordinal()] = 3;
    $SwitchMap$app$support$model$HelpAction[SupportOption.FEEDBACK.ordinal()] = 4;
    $SwitchMap$app$support$model$HelpAction[SupportOption.RATE_APP.ordinal()] = 5;
  }
}
