package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import com.google.firebase.FirebaseApp;

/**
 * Stands in for Cloud Firestore's entry point (com.google.firebase:firebase-firestore), which no
 * registry serves. There is no database behind it: references only name their path, and a batch
 * commit fails (see WriteBatch).
 */
public class FirebaseFirestore {

    private final FirebaseApp app;

    private FirebaseFirestore(FirebaseApp app) {
        this.app = app;
    }

    @NonNull
    public static FirebaseFirestore getInstance(@NonNull FirebaseApp app) {
        return new FirebaseFirestore(app);
    }

    @NonNull
    public WriteBatch batch() {
        return new WriteBatch();
    }

    @NonNull
    public CollectionReference collection(@NonNull String collectionPath) {
        return new CollectionReference(collectionPath);
    }
}
