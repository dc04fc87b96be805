package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import timber.log.Timber;

/**
 * Stand-in for Firebase Analytics, which no registry here serves: events, the user id and user
 * properties go to the debug log and nowhere else.
 */
public final class FirebaseAnalytics {

    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void logEvent(String name, Bundle params) {
        Timber.d("analytics event %s %s", name, params);
    }

    public void setUserId(String id) {
        Timber.d("analytics user id %s", id);
    }

    public void setUserProperty(String name, String value) {
        Timber.d("analytics user property %s=%s", name, value);
    }
}
