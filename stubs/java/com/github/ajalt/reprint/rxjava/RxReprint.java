package com.github.ajalt.reprint.rxjava;

import com.github.ajalt.reprint.core.AuthenticationResult;

import io.reactivex.Flowable;

/**
 * Stand-in for Reprint's {@code RxReprint} (com.github.ajalt.reprint:rxjava2, not served by any
 * registry here). Without fingerprint hardware the library emits one fatal failure and completes;
 * this does the same.
 */
public final class RxReprint {
    private RxReprint() {
    }

    public static Flowable<AuthenticationResult> authenticate() {
        return Flowable.just(new AuthenticationResult(
                AuthenticationResult.Status.FATAL_FAILURE, "Fingerprint hardware not available", 0));
    }
}
