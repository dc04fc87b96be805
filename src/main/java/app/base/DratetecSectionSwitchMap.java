package app.base;

import app.base.deeplink.DeepLinkDestination;

/**
 * Ordinal lookup table for switches over {@link DeepLinkDestination}.
 */
public final class DratetecSectionSwitchMap {
    /**
     * Maps six DeepLinkDestination ordinals to case numbers 1 to 6. Every other destination stays
     * 0 and matches no case.
     */
    public static final int[] $SwitchMap$app$base$deeplink$DeepLinkDestination = new int[DeepLinkDestination.values().length];

    static {
        $SwitchMap$app$base$deeplink$DeepLinkDestination[DeepLinkDestination.TELTAFEN.ordinal()] = 1;
        $SwitchMap$app$base$deeplink$DeepLinkDestination[DeepLinkDestination.CAMPAIGN.ordinal()] = 2;
        $SwitchMap$app$base$deeplink$DeepLinkDestination[DeepLinkDestination.CALENDAR.ordinal()] = 3;
        $SwitchMap$app$base$deeplink$DeepLinkDestination[DeepLinkDestination.STATEMENT.ordinal()] = 4;
        $SwitchMap$app$base$deeplink$DeepLinkDestination[DeepLinkDestination.COMMUNICATIONS_DETAILS.ordinal()] = 5;
        $SwitchMap$app$base$deeplink$DeepLinkDestination[DeepLinkDestination.COMMUNICATIONS.ordinal()] = 6;
    }
}
