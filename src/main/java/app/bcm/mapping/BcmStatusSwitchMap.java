package app.bcm.mapping;

import com.ixrara.clubcard.feature.bcm.data.CommunicationStatus;
import com.ixrara.clubcard.util.LoadingState2;

/**
 * Switch lookup tables for {@link LoadingState2} and {@link CommunicationStatus}.
 */
public final class BcmStatusSwitchMap {
    /**
     * Indexed by LoadingState2 ordinal: LOADING 1, ERROR 2, OK 3; unlisted constants stay 0.
     */
    public static final int[] $SwitchMap$com$tesco$clubcard$util$ResourceStatus = new int[LoadingState2.values().length];
    public static final int[] $SwitchMap$com$tesco$clubcard$feature$bcm$data$BcmStatus;

    static {
        $SwitchMap$com$tesco$clubcard$util$ResourceStatus[LoadingState2.LOADING.ordinal()] = 1;
        $SwitchMap$com$tesco$clubcard$util$ResourceStatus[LoadingState2.ERROR.ordinal()] = 2;
        $SwitchMap$com$tesco$clubcard$util$ResourceStatus[LoadingState2.OK.ordinal()] = 3;
        // Numbering restarts at 1 for CommunicationStatus; its values are unrelated to the LoadingState2
        // table.
        $SwitchMap$com$tesco$clubcard$feature$bcm$data$BcmStatus = new int[CommunicationStatus.values().length];
        $SwitchMap$com$tesco$clubcard$feature$bcm$data$BcmStatus[CommunicationStatus.ACTIVE.ordinal()] = 1;
        $SwitchMap$com$tesco$clubcard$feature$bcm$data$BcmStatus[CommunicationStatus.INACTIVE.ordinal()] = 2;
    }
}
