/*
 * Maps each Destination constant to a fixed case number, from 1 for HOME to 10 for CALENDAR, in an
 * int array indexed by ordinal. The table is filled once when the class is initialized, and any
 * Destination not listed keeps 0.
 */
package app.banners;

import app.base.navigation.Destination;

/**
 * Switch lookup table for {@link Destination}.
 */
public final class NavigationSwitchMap {
    /**
     * Sized from Destination.values(), so every ordinal is a valid index; for example, reading the
     * entry at PROMOTIONS.ordinal() yields 2.
     */
    public static final int[] $SwitchMap$app$navigation$deeplink$Destination = new int[Destination.values().length];

    static {
        $SwitchMap$app$navigation$deeplink$Destination[Destination.HOME.ordinal()] = 1;
        $SwitchMap$app$navigation$deeplink$Destination[Destination.PROMOTIONS.ordinal()] = 2;
        $SwitchMap$app$navigation$deeplink$Destination[Destination.VOUCHERS.ordinal()] = 3;
        $SwitchMap$app$navigation$deeplink$Destination[Destination.COUPONS.ordinal()] = 4;
        $SwitchMap$app$navigation$deeplink$Destination[Destination.TALLERIO.ordinal()] = 5;
        $SwitchMap$app$navigation$deeplink$Destination[Destination.WEBSITE.ordinal()] = 6;
        $SwitchMap$app$navigation$deeplink$Destination[Destination.MESSAGES.ordinal()] = 7;
        $SwitchMap$app$navigation$deeplink$Destination[Destination.MESSAGE_DETAIL.ordinal()] = 8;
        $SwitchMap$app$navigation$deeplink$Destination[Destination.TELTAFEN.ordinal()] = 9;
        $SwitchMap$app$navigation$deeplink$Destination[Destination.CALENDAR.ordinal()] = 10;
    }
}
