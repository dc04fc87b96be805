package com.ixrara.clubcard.feature.benefit.error;

import com.ixrara.clubcard.feature.benefit.error.BenefitAction;
import com.ixrara.clubcard.feature.benefit.BenefitType;
import com.ixrara.clubcard.util.ResourceStatus;

// Ordinal lookup tables used by switches on BenefitAction, ResourceStatus and BenefitType.
public final class ResultSwitchMaps {
    /**
     * Only CLAIM gets a nonzero entry (1). Every other BenefitAction stays 0.
     */
    public static final int[] $SwitchMap$benefit$action$BenefitAction = new int[BenefitAction.values().length];
    public static final int[] $SwitchMap$com$tesco$clubcard$util$ResourceStatus;
    public static final int[] $SwitchMap$com$tesco$clubcard$util$ResourceStatus$;
    public static final int[] $SwitchMap$com$tesco$clubcard$util$ResourceStatus$$;
    public static final int[] $SwitchMap$com$tesco$clubcard$util$ResourceStatus$$$;
    public static final int[] $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType;

    static {
        $SwitchMap$benefit$action$BenefitAction[BenefitAction.CLAIM.ordinal()] = 1;
        // Four ResourceStatus tables hold the same numbering: LOADING 1, ERROR 2, OK 3. They are
        // separate arrays, so writing to one leaves the others unchanged.
        $SwitchMap$com$tesco$clubcard$util$ResourceStatus = new int[ResourceStatus.values().length];
        // The LOADING, ERROR and OK locals are reused by all four ResourceStatus tables below.
        ResourceStatus loading = ResourceStatus.LOADING;
        $SwitchMap$com$tesco$clubcard$util$ResourceStatus[loading.ordinal()] = 1;
        ResourceStatus error = ResourceStatus.ERROR;
        $SwitchMap$com$tesco$clubcard$util$ResourceStatus[error.ordinal()] = 2;
        ResourceStatus ok = ResourceStatus.OK;
        $SwitchMap$com$tesco$clubcard$util$ResourceStatus[ok.ordinal()] = 3;
        $SwitchMap$com$tesco$clubcard$util$ResourceStatus$ = new int[ResourceStatus.values().length];
        $SwitchMap$com$tesco$clubcard$util$ResourceStatus$[loading.ordinal()] = 1;
        $SwitchMap$com$tesco$clubcard$util$ResourceStatus$[error.ordinal()] = 2;
        $SwitchMap$com$tesco$clubcard$util$ResourceStatus$[ok.ordinal()] = 3;
        $SwitchMap$com$tesco$clubcard$util$ResourceStatus$$ = new int[ResourceStatus.values().length];
        $SwitchMap$com$tesco$clubcard$util$ResourceStatus$$[loading.ordinal()] = 1;
        $SwitchMap$com$tesco$clubcard$util$ResourceStatus$$[error.ordinal()] = 2;
        $SwitchMap$com$tesco$clubcard$util$ResourceStatus$$[ok.ordinal()] = 3;
        $SwitchMap$com$tesco$clubcard$util$ResourceStatus$$$ = new int[ResourceStatus.values().length];
        $SwitchMap$com$tesco$clubcard$util$ResourceStatus$$$[loading.ordinal()] = 1;
        $SwitchMap$com$tesco$clubcard$util$ResourceStatus$$$[error.ordinal()] = 2;
        $SwitchMap$com$tesco$clubcard$util$ResourceStatus$$$[ok.ordinal()] = 3;
        // This table numbers its own three types independently of the tables in
        // BenefitTypeSwitchMaps. QR_COUPON is 1 here but 2 or 3 in those tables.
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType = new int[BenefitType.values().length];
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType[BenefitType.QR_COUPON.ordinal()] = 1;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType[BenefitType.CALENDAR_COUPON.ordinal()] = 2;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType[BenefitType.COUPON.ordinal()] = 3;
    }
}
