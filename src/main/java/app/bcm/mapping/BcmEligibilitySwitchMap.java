/*
 * Holds two ordinal-indexed lookup tables that are filled once at class initialization. One maps
 * Destination to case numbers, and the other maps CommunicationKind ELIGIBLE, NON_ELIGIBLE and
 * BONUS to 1, 2 and 3, with unlisted constants left at 0.
 */
package app.bcm.mapping;

import com.ixrara.clubcard.feature.bcm.data.CommunicationKind;

import app.base.navigation.Destination;

/**
 * Switch lookup tables for {@link Destination} and {@link CommunicationKind}.
 */
public final class BcmEligibilitySwitchMap {
    public static final int[] $SwitchMap$app$navigation$deeplink$Destination = new int[Destination.values().length];
    public static final int[] $SwitchMap$com$tesco$clubcard$feature$bcm$data$BcmEligibility;

    static {
        // Numbering is local to this table: WEBSITE is 1 here but 6 in NavigationSwitchMap, so
        // tables from different classes cannot be swapped.
        $SwitchMap$app$navigation$deeplink$Destination[Destination.WEBSITE.ordinal()] = 1;
        $SwitchMap$app$navigation$deeplink$Destination[Destination.MESSAGE_DETAIL.ordinal()] = 2;
        $SwitchMap$app$navigation$deeplink$Destination[Destination.STATEMENT.ordinal()] = 3;
        $SwitchMap$com$tesco$clubcard$feature$bcm$data$BcmEligibility = new int[CommunicationKind.values().length];
        $SwitchMap$com$tesco$clubcard$feature$bcm$data$BcmEligibility[CommunicationKind.ELIGIBLE.ordinal()] = 1;
        $SwitchMap$com$tesco$clubcard$feature$bcm$data$BcmEligibility[CommunicationKind.NON_ELIGIBLE.ordinal()] = 2;
        $SwitchMap$com$tesco$clubcard$feature$bcm$data$BcmEligibility[CommunicationKind.BONUS.ordinal()] = 3;
    }
}
