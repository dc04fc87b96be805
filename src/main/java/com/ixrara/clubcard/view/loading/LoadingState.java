/*
 * The four screens LoadingView switches between: its own content (NORMAL), a progress layout, an
 * error layout, or an empty layout.
 */
package com.ixrara.clubcard.view.loading;

public enum LoadingState {

    NORMAL,
    LOADING,
    ERROR,
    EMPTY;
}
