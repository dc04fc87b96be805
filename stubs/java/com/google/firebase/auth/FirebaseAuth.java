package com.google.firebase.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.FirebaseApp;

/**
 * Stands in for Firebase Authentication (com.google.firebase:firebase-auth), which no registry
 * serves. Nobody can sign in through it, so there is never a current user: getUid() returns null
 * and signOut() has nothing to end.
 */
public class FirebaseAuth {

    private final FirebaseApp app;

    private FirebaseAuth(FirebaseApp app) {
        this.app = app;
    }

    @NonNull
    public static FirebaseAuth getInstance(@NonNull FirebaseApp app) {
        return new FirebaseAuth(app);
    }

    @Nullable
    public String getUid() {
        return null;
    }

    public void signOut() {
    }
}
