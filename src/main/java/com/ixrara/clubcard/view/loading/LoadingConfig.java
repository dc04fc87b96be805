/*
 * Describes what LoadingView should show: a required state plus optional message text, message
 * string resource and fallback resource. The shown constructors set only the state, or the state
 * and message resource, so message and fallback stay null; LoadingView uses the resource id in
 * preference to the text when both are present.
 */
package com.ixrara.clubcard.view.loading;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

public class LoadingConfig {

    @NonNull
    private LoadingState state;

    @Nullable
    private String message;

    @Nullable
    private Integer messageResId;

    @Nullable
    @StringRes
    private Integer fallbackMessageResId;

    public LoadingConfig(@NonNull LoadingState state, @NonNull Integer messageId) {
        this.state = state;
        messageResId = messageId;
    }

    @Nullable
    public String getMessage() {
        return message;
    }

    @Nullable
    public Integer getMessageResId() {
        return messageResId;
    }

    @Nullable
    public Integer getFallbackMessageResId() {
        return fallbackMessageResId;
    }

    @NonNull
    public LoadingState getState() {
        return state;
    }

    public LoadingConfig(@NonNull LoadingState state) {
        this.state = state;
    }
}
