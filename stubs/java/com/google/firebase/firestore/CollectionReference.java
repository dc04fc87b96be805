package com.google.firebase.firestore;

import androidx.annotation.NonNull;

/**
 * Stands in for Firestore's CollectionReference (com.google.firebase:firebase-firestore), which no
 * registry serves: it only knows its slash-separated path.
 */
public class CollectionReference {

    private final String path;

    CollectionReference(String path) {
        this.path = path;
    }

    @NonNull
    public DocumentReference document(@NonNull String documentPath) {
        return new DocumentReference(path + "/" + documentPath);
    }

    @NonNull
    public String getPath() {
        return path;
    }
}
