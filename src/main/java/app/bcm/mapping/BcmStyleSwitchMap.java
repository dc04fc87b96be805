package app.bcm.mapping;

import com.ixrara.clubcard.feature.bcm.data.CommunicationStyle;

/**
 * Switch lookup table for {@link CommunicationStyle}.
 */
public final class BcmStyleSwitchMap {
    /**
     * Indexed by CommunicationStyle ordinal; FULL, BORDER and DEFAULT get 1 to 3, and other constants stay
     * 0.
     */
    public static final int[] $SwitchMap$com$tesco$clubcard$feature$bcm$data$BcmStyle = new int[CommunicationStyle.values().length];

    static {
        $SwitchMap$com$tesco$clubcard$feature$bcm$data$BcmStyle[CommunicationStyle.FULL.ordinal()] = 1;
        $SwitchMap$com$tesco$clubcard$feature$bcm$data$BcmStyle[CommunicationStyle.BORDER.ordinal()] = 2;
        $SwitchMap$com$tesco$clubcard$feature$bcm$data$BcmStyle[CommunicationStyle.DEFAULT.ordinal()] = 3;
    }
}
