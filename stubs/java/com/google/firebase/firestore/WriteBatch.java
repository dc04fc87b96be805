package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stands in for Firestore's WriteBatch (com.google.firebase:firebase-firestore), which no registry
 * serves. Writes are only counted; with no database to write to, commit() returns a failed Task.
 */
public class WriteBatch {

    private int writeCount;

    WriteBatch() {
    }

    @NonNull
    public WriteBatch update(@NonNull DocumentReference documentRef, @NonNull String field,
            @Nullable Object value, Object... moreFieldsAndValues) {
        writeCount++;
        return this;
    }

    @NonNull
    public WriteBatch delete(@NonNull DocumentReference documentRef) {
        writeCount++;
        return this;
    }

    @NonNull
    public Task<Void> commit() {
        return Tasks.forException(new IllegalStateException(
                "Firestore is not available in this build; " + writeCount + " writes not committed"));
    }
}
