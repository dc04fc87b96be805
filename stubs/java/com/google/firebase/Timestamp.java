package com.google.firebase;

/**
 * Stands in for Firestore's Timestamp (com.google.firebase.Timestamp in
 * com.google.firebase:firebase-firestore), which no registry serves: a point in time as seconds and
 * nanoseconds since the Unix epoch.
 */
public final class Timestamp {

    private final long seconds;
    private final int nanoseconds;

    public Timestamp(long seconds, int nanoseconds) {
        this.seconds = seconds;
        this.nanoseconds = nanoseconds;
    }

    public long getSeconds() {
        return seconds;
    }

    public int getNanoseconds() {
        return nanoseconds;
    }
}
