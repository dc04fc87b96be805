package com.github.ajalt.reprint.core;

/**
 * Stand-in for Reprint's {@code com.github.ajalt.reprint.core.Reprint} (com.github.ajalt.reprint:core,
 * not served by any registry here). Only the members the app calls. The host has no fingerprint
 * hardware, so both checks answer false, as the library does on such a device.
 */
public final class Reprint {
    private Reprint() {
    }

    public static boolean isHardwarePresent() {
        return false;
    }

    public static boolean hasFingerprintRegistered() {
        return false;
    }
}
