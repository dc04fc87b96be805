package app.support;

import app.support.model.HelpAction;

// Maps HelpAction ordinals to the case indices of a switch over HelpAction
public final class HelpActionSwitchMap {
  /**
   * Sized from values() so every constant has a slot. Constants not assigned below keep 0 and fall
   * through to no case.
   */
  public static final int[] $SwitchMap$app$support$model$HelpAction = new int[HelpAction.values().length];

  static {
    $SwitchMap$app$support$model$HelpAction[HelpAction.LOCATION.ordinal()] = 1;
    $SwitchMap$app$support$model$HelpAction[HelpAction.EMAIL.ordinal()] = 2;
    $SwitchMap$app$support$model$HelpAction[HelpAction.CALL_SUPPORT.ordinal()] = 3;
    $SwitchMap$app$support$model$HelpAction[HelpAction.FEEDBACK.ordinal()] = 4;
    $SwitchMap$app$support$model$HelpAction[HelpAction.RATE_APP.ordinal()] = 5;
  }
}
