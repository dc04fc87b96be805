package app.base;

import app.base.navigation.Destination;

/**
 * Ordinal lookup table for switches over {@link Destination}.
 */
public final class DratetecSectionSwitchMap {
    /**
     * Maps six Destination ordinals to case numbers 1 to 6. Every other destination stays
     * 0 and matches no case.
     */
    public static final int[] $SwitchMap$app$base$deeplink$DeepLinkDestination = new int[Destination.values().length];

    static {
        $SwitchMap$app$base$deeplink$DeepLinkDestination[Destination.TELTAFEN.ordinal()] = 1;
        $SwitchMap$app$base$deeplink$DeepLinkDestination[Destination.CAMPAIGN.ordinal()] = 2;
        $SwitchMap$app$base$deeplink$DeepLinkDestination[Destination.CALENDAR.ordinal()] = 3;
        $SwitchMap$app$base$deeplink$DeepLinkDestination[Destination.STATEMENT.ordinal()] = 4;
        $SwitchMap$app$base$deeplink$DeepLinkDestination[Destination.COMMUNICATIONS_DETAILS.ordinal()] = 5;
        $SwitchMap$app$base$deeplink$DeepLinkDestination[Destination.COMMUNICATIONS.ordinal()] = 6;
    }
}
