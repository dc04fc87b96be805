/*
 * Builds two lookup tables indexed by Destination ordinal, so that switches can branch on a small
 * case number. Both are filled in one static initializer. Both arrays are sized from
 * Destination.values(), so every ordinal is a valid index.
 */
package app.base;

import app.base.navigation.Destination;

/**
 * Ordinal lookup tables for switches over {@link Destination}.
 */
public final class HomeSectionSwitchMap {
    /**
     * Maps Destination ordinals to case numbers 1 to 16. A destination not listed stays 0
     * and matches no case.
     */
    public static final int[] $SwitchMap$app$base$deeplink$DeepLinkDestination = new int[Destination.values().length];
    /**
     * This second table serves another switch and covers only PROMOTIONS, WEBSITE and TALLERIO,
     * numbered 1 to 3.
     */
    public static final int[] $SwitchMap$app$base$deeplink$DeepLinkDestination$;

    static {
        // The case numbers follow the order of assignment here and need not match the enum's
        // ordinals.
        $SwitchMap$app$base$deeplink$DeepLinkDestination[Destination.HOME.ordinal()] = 1;
        // PROMOTIONS, TALLERIO and WEBSITE are kept in locals because the second table reuses them
        // below.
        Destination promotions = Destination.PROMOTIONS;
        $SwitchMap$app$base$deeplink$DeepLinkDestination[promotions.ordinal()] = 2;
        $SwitchMap$app$base$deeplink$DeepLinkDestination[Destination.VOUCHERS.ordinal()] = 3;
        $SwitchMap$app$base$deeplink$DeepLinkDestination[Destination.COUPONS.ordinal()] = 4;
        Destination tallerio = Destination.TALLERIO;
        $SwitchMap$app$base$deeplink$DeepLinkDestination[tallerio.ordinal()] = 5;
        $SwitchMap$app$base$deeplink$DeepLinkDestination[Destination.COMMUNICATIONS.ordinal()] = 6;
        $SwitchMap$app$base$deeplink$DeepLinkDestination[Destination.COMMUNICATIONS_DETAILS.ordinal()] = 7;
        Destination website = Destination.WEBSITE;
        $SwitchMap$app$base$deeplink$DeepLinkDestination[website.ordinal()] = 8;
        $SwitchMap$app$base$deeplink$DeepLinkDestination[Destination.MESSAGES.ordinal()] = 9;
        $SwitchMap$app$base$deeplink$DeepLinkDestination[Destination.MESSAGE_DETAIL.ordinal()] = 10;
        $SwitchMap$app$base$deeplink$DeepLinkDestination[Destination.TELTAFEN.ordinal()] = 11;
        $SwitchMap$app$base$deeplink$DeepLinkDestination[Destination.CALENDAR.ordinal()] = 12;
        $SwitchMap$app$base$deeplink$DeepLinkDestination[Destination.CAMPAIGN.ordinal()] = 13;
        $SwitchMap$app$base$deeplink$DeepLinkDestination[Destination.REGISTRATION_ACTIVATION.ordinal()] = 14;
        $SwitchMap$app$base$deeplink$DeepLinkDestination[Destination.STATEMENT.ordinal()] = 15;
        $SwitchMap$app$base$deeplink$DeepLinkDestination[Destination.VIEW.ordinal()] = 16;
        // The field is final and has no initializer, so this single assignment inside the static
        // block is what gives it its array.
        $SwitchMap$app$base$deeplink$DeepLinkDestination$ = new int[Destination.values().length];
        // The numbering differs from the first table. For example, PROMOTIONS is case 2 there but
        // case 1 here, and TALLERIO is 5 there but 3 here, so each table must be read only by its
        // own switch.
        $SwitchMap$app$base$deeplink$DeepLinkDestination$[promotions.ordinal()] = 1;
        $SwitchMap$app$base$deeplink$DeepLinkDestination$[website.ordinal()] = 2;
        $SwitchMap$app$base$deeplink$DeepLinkDestination$[tallerio.ordinal()] = 3;
    }
}
