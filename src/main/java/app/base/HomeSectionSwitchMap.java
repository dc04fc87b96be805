package app.base;

import app.base.deeplink.DeepLinkDestination;

/**
 * Ordinal lookup tables for switches over {@link DeepLinkDestination}.
 */
public final class HomeSectionSwitchMap {
    /**
     * Maps DeepLinkDestination ordinals to case numbers 1 to 16. A destination not listed stays 0
     * and matches no case.
     */
    public static final int[] $SwitchMap$app$base$deeplink$DeepLinkDestination = new int[DeepLinkDestination.values().length];
    /**
     * This second table serves another switch and covers only PROMOTIONS, WEBSITE and TALLERIO,
     * numbered 1 to 3.
     */
    public static final int[] $SwitchMap$app$base$deeplink$DeepLinkDestination$;

    static {
        $SwitchMap$app$base$deeplink$DeepLinkDestination[DeepLinkDestination.HOME.ordinal()] = 1;
        // These constants are held in locals because the second table below uses them again.
        DeepLinkDestination promotions = DeepLinkDestination.PROMOTIONS;
        $SwitchMap$app$base$deeplink$DeepLinkDestination[promotions.ordinal()] = 2;
        $SwitchMap$app$base$deeplink$DeepLinkDestination[DeepLinkDestination.VOUCHERS.ordinal()] = 3;
        $SwitchMap$app$base$deeplink$DeepLinkDestination[DeepLinkDestination.COUPONS.ordinal()] = 4;
        DeepLinkDestination tallerio = DeepLinkDestination.TALLERIO;
        $SwitchMap$app$base$deeplink$DeepLinkDestination[tallerio.ordinal()] = 5;
        $SwitchMap$app$base$deeplink$DeepLinkDestination[DeepLinkDestination.COMMUNICATIONS.ordinal()] = 6;
        $SwitchMap$app$base$deeplink$DeepLinkDestination[DeepLinkDestination.COMMUNICATIONS_DETAILS.ordinal()] = 7;
        DeepLinkDestination website = DeepLinkDestination.WEBSITE;
        $SwitchMap$app$base$deeplink$DeepLinkDestination[website.ordinal()] = 8;
        $SwitchMap$app$base$deeplink$DeepLinkDestination[DeepLinkDestination.MESSAGES.ordinal()] = 9;
        $SwitchMap$app$base$deeplink$DeepLinkDestination[DeepLinkDestination.MESSAGE_DETAIL.ordinal()] = 10;
        $SwitchMap$app$base$deeplink$DeepLinkDestination[DeepLinkDestination.TELTAFEN.ordinal()] = 11;
        $SwitchMap$app$base$deeplink$DeepLinkDestination[DeepLinkDestination.CALENDAR.ordinal()] = 12;
        $SwitchMap$app$base$deeplink$DeepLinkDestination[DeepLinkDestination.CAMPAIGN.ordinal()] = 13;
        $SwitchMap$app$base$deeplink$DeepLinkDestination[DeepLinkDestination.REGISTRATION_ACTIVATION.ordinal()] = 14;
        $SwitchMap$app$base$deeplink$DeepLinkDestination[DeepLinkDestination.STATEMENT.ordinal()] = 15;
        $SwitchMap$app$base$deeplink$DeepLinkDestination[DeepLinkDestination.VIEW.ordinal()] = 16;
        // Assigned once in this static block, after the first table is filled. Sizing it to
        // values().length keeps every ordinal in range.
        $SwitchMap$app$base$deeplink$DeepLinkDestination$ = new int[DeepLinkDestination.values().length];
        $SwitchMap$app$base$deeplink$DeepLinkDestination$[promotions.ordinal()] = 1;
        $SwitchMap$app$base$deeplink$DeepLinkDestination$[website.ordinal()] = 2;
        $SwitchMap$app$base$deeplink$DeepLinkDestination$[tallerio.ordinal()] = 3;
    }
}
