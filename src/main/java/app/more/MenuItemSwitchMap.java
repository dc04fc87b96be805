package app.more;

// Maps menu item ordinals to switch case labels.
public final class MenuItemSwitchMap {
    /**
     * One slot per MenuItemType ordinal. Labels 1 to 10 must stay in the order the matching switch
     * expects; a new constant left out here keeps 0 and takes the default branch.
     */
    public static final int[] $SwitchMap$app$more$menu$MenuItemType = new int[app.more.menu.MenuItemType.values().length];

    static {
        $SwitchMap$app$more$menu$MenuItemType[app.more.menu.MenuItemType.FIND_STORE.ordinal()] = 1;
        $SwitchMap$app$more$menu$MenuItemType[app.more.menu.MenuItemType.FAQ.ordinal()] = 2;
        $SwitchMap$app$more$menu$MenuItemType[app.more.menu.MenuItemType.SETTINGS.ordinal()] = 3;
        $SwitchMap$app$more$menu$MenuItemType[app.more.menu.MenuItemType.SUPPORT.ordinal()] = 4;
        $SwitchMap$app$more$menu$MenuItemType[app.more.menu.MenuItemType.SHARE_APP.ordinal()] = 5;
        $SwitchMap$app$more$menu$MenuItemType[app.more.menu.MenuItemType.ABOUT.ordinal()] = 6;
        $SwitchMap$app$more$menu$MenuItemType[app.more.menu.MenuItemType.LOG_IN.ordinal()] = 7;
        $SwitchMap$app$more$menu$MenuItemType[app.more.menu.MenuItemType.LOG_OUT.ordinal()] = 8;
        $SwitchMap$app$more$menu$MenuItemType[app.more.menu.MenuItemType.LOG_OUT_UNFINISHED.ordinal()] = 9;
        $SwitchMap$app$more$menu$MenuItemType[app.more.menu.MenuItemType.PRIVACY.ordinal()] = 10;
    }
}
