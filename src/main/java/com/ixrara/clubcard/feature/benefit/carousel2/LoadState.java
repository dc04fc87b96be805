/*
 * Declares two load states, where LOADING has ordinal 0 and IDLE has 1.
 */
package com.ixrara.clubcard.feature.benefit.carousel2;

public enum LoadState {
    LOADING,
    IDLE
}
