/*
 * Holds four lookup tables that turn a LoginState constant into the integer a switch branches on:
 * index a table by the constant's ordinal() and read the label. The static initializer fills every
 * table once, when the class loads. The first table gives PARTIALLY_LOGGED_IN, LOGGED_OUT and
 * LOGGED_IN the labels 1, 2 and 3. The other three give LOGGED_IN, LOGGED_OUT and
 * PARTIALLY_LOGGED_IN the labels 1, 2 and 3, so PARTIALLY_LOGGED_IN reads 1 from the first table
 * but 3 from the rest.
 */
package app.more;

// Maps auth state ordinals to switch case labels, one table per switch.
public final class AuthStateSwitchMap {
    /**
     * The table is sized by LoginState.values().length, so every constant has a slot, and one not
     * assigned below keeps 0, which matches no case label.
     */
    public static final int[] $SwitchMap$com$tesco$clubcard$feature$auth$AuthState = new int[com.ixrara.clubcard.feature.auth.LoginState.values().length];
    public static final int[] $SwitchMap$com$tesco$clubcard$feature$auth$AuthState$;
    public static final int[] $SwitchMap$com$tesco$clubcard$feature$auth$AuthState$$;
    public static final int[] $SwitchMap$com$tesco$clubcard$feature$auth$AuthState$$$;

    static {
        // Each of the three constants is fetched once and reused for all four tables, so each
        // constant's slot is the same index in every table.
        com.ixrara.clubcard.feature.auth.LoginState partiallyLoggedIn = com.ixrara.clubcard.feature.auth.LoginState.PARTIALLY_LOGGED_IN;
        $SwitchMap$com$tesco$clubcard$feature$auth$AuthState[partiallyLoggedIn.ordinal()] = 1;
        com.ixrara.clubcard.feature.auth.LoginState loggedOut = com.ixrara.clubcard.feature.auth.LoginState.LOGGED_OUT;
        $SwitchMap$com$tesco$clubcard$feature$auth$AuthState[loggedOut.ordinal()] = 2;
        com.ixrara.clubcard.feature.auth.LoginState loggedIn = com.ixrara.clubcard.feature.auth.LoginState.LOGGED_IN;
        $SwitchMap$com$tesco$clubcard$feature$auth$AuthState[loggedIn.ordinal()] = 3;
        $SwitchMap$com$tesco$clubcard$feature$auth$AuthState$ = new int[com.ixrara.clubcard.feature.auth.LoginState.values().length];
        $SwitchMap$com$tesco$clubcard$feature$auth$AuthState$[loggedIn.ordinal()] = 1;
        $SwitchMap$com$tesco$clubcard$feature$auth$AuthState$[loggedOut.ordinal()] = 2;
        $SwitchMap$com$tesco$clubcard$feature$auth$AuthState$[partiallyLoggedIn.ordinal()] = 3;
        $SwitchMap$com$tesco$clubcard$feature$auth$AuthState$$ = new int[com.ixrara.clubcard.feature.auth.LoginState.values().length];
        $SwitchMap$com$tesco$clubcard$feature$auth$AuthState$$[loggedIn.ordinal()] = 1;
        $SwitchMap$com$tesco$clubcard$feature$auth$AuthState$$[loggedOut.ordinal()] = 2;
        $SwitchMap$com$tesco$clubcard$feature$auth$AuthState$$[partiallyLoggedIn.ordinal()] = 3;
        $SwitchMap$com$tesco$clubcard$feature$auth$AuthState$$$ = new int[com.ixrara.clubcard.feature.auth.LoginState.values().length];
        $SwitchMap$com$tesco$clubcard$feature$auth$AuthState$$$[loggedIn.ordinal()] = 1;
        $SwitchMap$com$tesco$clubcard$feature$auth$AuthState$$$[loggedOut.ordinal()] = 2;
        $SwitchMap$com$tesco$clubcard$feature$auth$AuthState$$$[partiallyLoggedIn.ordinal()] = 3;
    }
}
