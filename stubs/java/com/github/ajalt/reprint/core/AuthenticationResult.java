package com.github.ajalt.reprint.core;

/**
 * Stand-in for Reprint's {@code AuthenticationResult} (com.github.ajalt.reprint:core, not served by
 * any registry here): the outcome of one fingerprint authentication, with the same public fields.
 */
public class AuthenticationResult {
    public enum Status {
        SUCCESS,
        NONFATAL_FAILURE,
        FATAL_FAILURE
    }

    public final Status status;
    public final CharSequence errorMessage;
    public final int errorCode;

    public AuthenticationResult(Status status, CharSequence errorMessage, int errorCode) {
        this.status = status;
        this.errorMessage = errorMessage;
        this.errorCode = errorCode;
    }
}
