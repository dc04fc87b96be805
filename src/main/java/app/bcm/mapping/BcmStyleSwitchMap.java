package app.bcm.mapping;

import com.ixrara.clubcard.feature.bcm.data.BcmStyle;

/**
 * Switch lookup table for {@link BcmStyle}.
 */
public final class BcmStyleSwitchMap {
    /**
     * Indexed by BcmStyle ordinal; FULL, BORDER and DEFAULT get 1 to 3, and other constants stay
     * 0.
     */
    public static final int[] $SwitchMap$com$tesco$clubcard$feature$bcm$data$BcmStyle = new int[BcmStyle.values().length];

    static {
        $SwitchMap$com$tesco$clubcard$feature$bcm$data$BcmStyle[BcmStyle.FULL.ordinal()] = 1;
        $SwitchMap$com$tesco$clubcard$feature$bcm$data$BcmStyle[BcmStyle.BORDER.ordinal()] = 2;
        $SwitchMap$com$tesco$clubcard$feature$bcm$data$BcmStyle[BcmStyle.DEFAULT.ordinal()] = 3;
    }
}
