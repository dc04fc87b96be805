package com.google.firebase.firestore;

import androidx.annotation.NonNull;

/**
 * Stands in for Firestore's DocumentReference (com.google.firebase:firebase-firestore), which no
 * registry serves: it only knows its slash-separated path.
 */
public class DocumentReference {

    private final String path;

    DocumentReference(String path) {
        this.path = path;
    }

    @NonNull
    public CollectionReference collection(@NonNull String collectionPath) {
        return new CollectionReference(path + "/" + collectionPath);
    }

    @NonNull
    public String getPath() {
        return path;
    }
}
