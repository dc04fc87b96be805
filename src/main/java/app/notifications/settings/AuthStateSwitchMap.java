package app.notifications.settings;

import com.ixrara.clubcard.feature.auth.LoginState;

// Maps LoginState ordinals to the case indices of a switch over LoginState
public final class AuthStateSwitchMap {
  /**
   * Sized from values() so every constant has a slot. Constants not assigned below keep 0, which
   * matches no case.
   */
  public static final int[] $SwitchMap$com$tesco$clubcard$feature$auth$AuthState = new int[LoginState.values().length];

  static {
    $SwitchMap$com$tesco$clubcard$feature$auth$AuthState[LoginState.LOGGED_IN.ordinal()] = 1;
    $SwitchMap$com$tesco$clubcard$feature$auth$AuthState[LoginState.LOGGED_OUT.ordinal()] = 2;
    $SwitchMap$com$tesco$clubcard$feature$auth$AuthState[LoginState.PARTIALLY_LOGGED_IN.ordinal()] = 3;
  }
}
