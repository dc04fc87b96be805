/*
 * Maps GENERATED to 1, NOT_GENERATED to 2 and FAILED to 3 by GenerationState ordinal, in one table
 * filled at class initialisation. Any unlisted constant reads 0.
 */
package com.ixrara.clubcard.feature.benefit.carousel2;

import com.ixrara.clubcard.util.GenerationState;

public final /* synthetic */ class GenerationStatusSwitchMap {
    public static final /* synthetic */ int[] $SwitchMap$com$tesco$clubcard$util$GenerationState = new int[GenerationState.values().length];

    static {
        $SwitchMap$com$tesco$clubcard$util$GenerationState[GenerationState.GENERATED.ordinal()] = 1;
        $SwitchMap$com$tesco$clubcard$util$GenerationState[GenerationState.NOT_GENERATED.ordinal()] = 2;
        $SwitchMap$com$tesco$clubcard$util$GenerationState[GenerationState.FAILED.ordinal()] = 3;
    }
}
