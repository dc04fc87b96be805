/*
 * Maps LOADING to 1 and IDLE to 2 by LoadState ordinal, so no constant reads 0 unless LoadState
 * gains a new one.
 */
package com.ixrara.clubcard.feature.benefit.carousel;

import com.ixrara.clubcard.feature.benefit.carousel2.LoadState;

public final /* synthetic */ class LoadStateSwitchMap {
    public static final /* synthetic */ int[] $SwitchMap$com$tesco$clubcard$feature$benefit$carousel2$LoadState = new int[LoadState.values().length];

    static {
        $SwitchMap$com$tesco$clubcard$feature$benefit$carousel2$LoadState[LoadState.LOADING.ordinal()] = 1;
        $SwitchMap$com$tesco$clubcard$feature$benefit$carousel2$LoadState[LoadState.IDLE.ordinal()] = 2;
    }
}
