package app.more;

// Maps menu item ordinals to switch case labels.
public final class MenuItemSwitchMap {
    /**
     * One slot per PreferenceOption ordinal. Labels 1 to 10 must stay in the order the matching switch
     * expects; a new constant left out here keeps 0 and takes the default branch.
     */
    public static final int[] $SwitchMap$app$more$menu$MenuItemType = new int[app.cache.factory.PreferenceOption.values().length];

    static {
        $SwitchMap$app$more$menu$MenuItemType[app.cache.factory.PreferenceOption.FIND_STORE.ordinal()] = 1;
        $SwitchMap$app$more$menu$MenuItemType[app.cache.factory.PreferenceOption.FAQ.ordinal()] = 2;
        $SwitchMap$app$more$menu$MenuItemType[app.cache.factory.PreferenceOption.SETTINGS.ordinal()] = 3;
        $SwitchMap$app$more$menu$MenuItemType[app.cache.factory.PreferenceOption.SUPPORT.ordinal()] = 4;
        $SwitchMap$app$more$menu$MenuItemType[app.cache.factory.PreferenceOption.SHARE_APP.ordinal()] = 5;
        $SwitchMap$app$more$menu$MenuItemType[app.cache.factory.PreferenceOption.ABOUT.ordinal()] = 6;
        $SwitchMap$app$more$menu$MenuItemType[app.cache.factory.PreferenceOption.LOG_IN.ordinal()] = 7;
        $SwitchMap$app$more$menu$MenuItemType[app.cache.factory.PreferenceOption.LOG_OUT.ordinal()] = 8;
        $SwitchMap$app$more$menu$MenuItemType[app.cache.factory.PreferenceOption.LOG_OUT_UNFINISHED.ordinal()] = 9;
        $SwitchMap$app$more$menu$MenuItemType[app.cache.factory.PreferenceOption.PRIVACY.ordinal()] = 10;
    }
}
