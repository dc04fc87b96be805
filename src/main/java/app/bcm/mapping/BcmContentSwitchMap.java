package app.bcm.mapping;

import com.ixrara.clubcard.feature.bcm.data.BcmContentType;

/**
 * Switch lookup table for {@link BcmContentType}.
 */
public final class BcmContentSwitchMap {
    /**
     * COMMUNICATION is 1 and TITLE is 2; any other BcmContentType constant stays 0.
     */
    public static final int[] $SwitchMap$com$tesco$clubcard$feature$bcm$data$BcmContentType = new int[BcmContentType.values().length];

    static {
        $SwitchMap$com$tesco$clubcard$feature$bcm$data$BcmContentType[BcmContentType.COMMUNICATION.ordinal()] = 1;
        $SwitchMap$com$tesco$clubcard$feature$bcm$data$BcmContentType[BcmContentType.TITLE.ordinal()] = 2;
    }
}
