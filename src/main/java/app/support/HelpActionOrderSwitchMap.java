package app.support;

import app.support.model.HelpAction;

// Maps HelpAction ordinals to the case indices of a switch over HelpAction
public final class HelpActionOrderSwitchMap {
  public static final int[] $SwitchMap$app$support$model$HelpAction = new int[HelpAction.values().length];

  static {
    // CALL_SUPPORT and EMAIL are numbered in the opposite order from HelpActionSwitchMap. Each map
    // must match the switch that reads it.
    $SwitchMap$app$support$model$HelpAction[HelpAction.LOCATION.ordinal()] = 1;
    $SwitchMap$app$support$model$HelpAction[HelpAction.CALL_SUPPORT.ordinal()] = 2;
    $SwitchMap$app$support$model$HelpAction[HelpAction.EMAIL.ordinal()] = 3;
    $SwitchMap$app$support$model$HelpAction[HelpAction.FEEDBACK.ordinal()] = 4;
    $SwitchMap$app$support$model$HelpAction[HelpAction.RATE_APP.ordinal()] = 5;
  }
}
