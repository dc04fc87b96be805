/*
 * Builds int arrays that map an enum constant's ordinal to a case number, all filled once in the
 * static initializer when the class is first initialized. One table is indexed by
 * CalendarEventType, four by LoadingState2 and one by BenefitType. Entries that are not assigned
 * stay 0. Each array's index type is the enum passed to its allocation, not the one named in the
 * field.
 */
package com.ixrara.clubcard.feature.benefit.error;

import app.calendar.CalendarEventType;
import com.ixrara.clubcard.feature.benefit.BenefitType;
import com.ixrara.clubcard.util.LoadingState2;

// Ordinal lookup tables used by switches on CalendarEventType, LoadingState2 and BenefitType.
public final class ResultSwitchMaps {
    /**
     * Only CLAIM gets a nonzero entry (1). Every other CalendarEventType stays 0.
     */
    public static final int[] $SwitchMap$benefit$action$BenefitAction = new int[CalendarEventType.values().length];
    /**
     * This blank final, like the ones after it, is assigned exactly once in the static block
     * below.
     */
    public static final int[] $SwitchMap$com$tesco$clubcard$util$ResourceStatus;
    public static final int[] $SwitchMap$com$tesco$clubcard$util$ResourceStatus$;
    public static final int[] $SwitchMap$com$tesco$clubcard$util$ResourceStatus$$;
    public static final int[] $SwitchMap$com$tesco$clubcard$util$ResourceStatus$$$;
    public static final int[] $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType;

    static {
        // The CalendarEventType table is created at its declaration. Static initializers run in
        // textual order, so the array already exists when this write runs.
        $SwitchMap$benefit$action$BenefitAction[CalendarEventType.CLAIM.ordinal()] = 1;
        // Four LoadingState2 tables hold the same numbering: LOADING 1, ERROR 2, OK 3. They are
        // separate arrays, so writing to one leaves the others unchanged.
        $SwitchMap$com$tesco$clubcard$util$ResourceStatus = new int[LoadingState2.values().length];
        // The LOADING, ERROR and OK locals are reused by all four LoadingState2 tables below.
        LoadingState2 loading = LoadingState2.LOADING;
        // If LOADING has ordinal k, this sets slot k to 1, so reading the table at LOADING's
        // ordinal gives case 1.
        $SwitchMap$com$tesco$clubcard$util$ResourceStatus[loading.ordinal()] = 1;
        LoadingState2 error = LoadingState2.ERROR;
        $SwitchMap$com$tesco$clubcard$util$ResourceStatus[error.ordinal()] = 2;
        LoadingState2 ok = LoadingState2.OK;
        $SwitchMap$com$tesco$clubcard$util$ResourceStatus[ok.ordinal()] = 3;
        $SwitchMap$com$tesco$clubcard$util$ResourceStatus$ = new int[LoadingState2.values().length];
        $SwitchMap$com$tesco$clubcard$util$ResourceStatus$[loading.ordinal()] = 1;
        $SwitchMap$com$tesco$clubcard$util$ResourceStatus$[error.ordinal()] = 2;
        $SwitchMap$com$tesco$clubcard$util$ResourceStatus$[ok.ordinal()] = 3;
        $SwitchMap$com$tesco$clubcard$util$ResourceStatus$$ = new int[LoadingState2.values().length];
        $SwitchMap$com$tesco$clubcard$util$ResourceStatus$$[loading.ordinal()] = 1;
        $SwitchMap$com$tesco$clubcard$util$ResourceStatus$$[error.ordinal()] = 2;
        $SwitchMap$com$tesco$clubcard$util$ResourceStatus$$[ok.ordinal()] = 3;
        $SwitchMap$com$tesco$clubcard$util$ResourceStatus$$$ = new int[LoadingState2.values().length];
        $SwitchMap$com$tesco$clubcard$util$ResourceStatus$$$[loading.ordinal()] = 1;
        $SwitchMap$com$tesco$clubcard$util$ResourceStatus$$$[error.ordinal()] = 2;
        $SwitchMap$com$tesco$clubcard$util$ResourceStatus$$$[ok.ordinal()] = 3;
        // QR_COUPON is 1, CALENDAR_COUPON 2 and COUPON 3, and the voucher types read 0. This
        // numbering is separate from the BenefitTypeSwitchMaps tables, where COUPON is 4 in the
        // first table.
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType = new int[BenefitType.values().length];
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType[BenefitType.QR_COUPON.ordinal()] = 1;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType[BenefitType.CALENDAR_COUPON.ordinal()] = 2;
        $SwitchMap$com$tesco$clubcard$feature$benefit$BenefitType[BenefitType.COUPON.ordinal()] = 3;
    }
}
