package com.zenreren.sdk.aip.logging;

import android.util.Log;

/**
 * The SDK's log. logIfEnabled and debugLog write only when the host turned logging on
 * (SdkConfig.setOpenLog); log always writes. Messages with arguments are String.format patterns.
 */
public class AdLogger {
    /**
     * Volatile, because it is set at init and read by logging calls on any thread.
     */
    private static volatile boolean enabled;

    public static void setEnabled(boolean enabled) {
        AdLogger.enabled = enabled;
    }

    public static void log(String tag, String message, Object... args) {
        Log.i(tag, format(message, args));
    }

    public static void logIfEnabled(String tag, String message, Object... args) {
        if (enabled) {
            Log.i(tag, format(message, args));
        }
    }

    public static void debugLog(String tag, String message) {
        if (enabled) {
            Log.d(tag, message);
        }
    }

    private static String format(String message, Object... args) {
        // Without args the message is written as is, so a '%' needs no escaping. With args, a
        // pattern that does not match them throws.
        return args.length == 0 ? message : String.format(message, args);
    }
}
