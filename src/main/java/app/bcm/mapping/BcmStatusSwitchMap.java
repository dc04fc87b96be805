package app.bcm.mapping;

import com.ixrara.clubcard.feature.bcm.data.BcmStatus;
import com.ixrara.clubcard.util.ResourceStatus;

/**
 * Switch lookup tables for {@link ResourceStatus} and {@link BcmStatus}.
 */
public final class BcmStatusSwitchMap {
    /**
     * Indexed by ResourceStatus ordinal: LOADING 1, ERROR 2, OK 3; unlisted constants stay 0.
     */
    public static final int[] $SwitchMap$com$tesco$clubcard$util$ResourceStatus = new int[ResourceStatus.values().length];
    public static final int[] $SwitchMap$com$tesco$clubcard$feature$bcm$data$BcmStatus;

    static {
        $SwitchMap$com$tesco$clubcard$util$ResourceStatus[ResourceStatus.LOADING.ordinal()] = 1;
        $SwitchMap$com$tesco$clubcard$util$ResourceStatus[ResourceStatus.ERROR.ordinal()] = 2;
        $SwitchMap$com$tesco$clubcard$util$ResourceStatus[ResourceStatus.OK.ordinal()] = 3;
        // Numbering restarts at 1 for BcmStatus; its values are unrelated to the ResourceStatus
        // table.
        $SwitchMap$com$tesco$clubcard$feature$bcm$data$BcmStatus = new int[BcmStatus.values().length];
        $SwitchMap$com$tesco$clubcard$feature$bcm$data$BcmStatus[BcmStatus.ACTIVE.ordinal()] = 1;
        $SwitchMap$com$tesco$clubcard$feature$bcm$data$BcmStatus[BcmStatus.INACTIVE.ordinal()] = 2;
    }
}
