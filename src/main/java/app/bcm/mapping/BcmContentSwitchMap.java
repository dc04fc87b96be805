package app.bcm.mapping;

import com.ixrara.clubcard.feature.bcm.data.CommunicationType;

/**
 * Switch lookup table for {@link CommunicationType}.
 */
public final class BcmContentSwitchMap {
    /**
     * COMMUNICATION is 1 and TITLE is 2; any other CommunicationType constant stays 0.
     */
    public static final int[] $SwitchMap$com$tesco$clubcard$feature$bcm$data$BcmContentType = new int[CommunicationType.values().length];

    static {
        $SwitchMap$com$tesco$clubcard$feature$bcm$data$BcmContentType[CommunicationType.COMMUNICATION.ordinal()] = 1;
        $SwitchMap$com$tesco$clubcard$feature$bcm$data$BcmContentType[CommunicationType.TITLE.ordinal()] = 2;
    }
}
