package com.ixrara.clubcard.feature.auth;

import com.ixrara.clubcard.util.AccountStatus;

/**
 * Maps the ordinals of AccountStatus to the case indices of a switch
 * over AccountStatus.
 */
public final class LoginStatusSwitchMap {
    public static final int[] accountStatusOrdinals =
            new int[AccountStatus.values().length];

    static {
        // The array is sized to every AuthStatus ordinal; unlisted statuses stay 0, which no case
        // uses, so they reach the default branch.
        accountStatusOrdinals[AccountStatus.INCORRECT_LOGIN.ordinal()] = 1;
        accountStatusOrdinals[AccountStatus.UNFINISHED_REGISTRATION.ordinal()] = 2;
        accountStatusOrdinals[AccountStatus.OLDER_REGISTRATION.ordinal()] = 3;
        accountStatusOrdinals[AccountStatus.LOCKED.ordinal()] = 4;
    }
}
