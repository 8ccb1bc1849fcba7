/*
 * Wraps a private Bundle that callers can only add to or check for keys; no method hands the
 * Bundle out.
 */
package com.zenreren.sdk.api;

import android.os.Bundle;

/**
 * Extra key/value settings of a request, kept in a Bundle.
 */
public class AdParameters {
    private final Bundle bundle;

    public AdParameters() {
        bundle = new Bundle();
    }

    /**
     * Copies into a new Bundle, so puts on the copy leave the source unchanged. A null argument
     * throws NullPointerException.
     */
    public AdParameters(AdParameters parameters) {
        bundle = new Bundle(parameters.bundle);
    }

    public boolean containsKey(String key) {
        return bundle.containsKey(key);
    }

    public void putString(String key, String value) {
        bundle.putString(key, value);
    }

    public void putBoolean(String key, boolean value) {
        bundle.putBoolean(key, value);
    }

    public void putInt(String key, int value) {
        bundle.putInt(key, value);
    }

    /**
     * Keys already present are overwritten by the values in extra.
     */
    public void putAll(Bundle extra) {
        bundle.putAll(extra);
    }
}
