package com.zenreren.sdk.api.feedlist;

/**
 * Hears that a bound ad view was exposed.
 */
public interface AdDataListener {
    /**
     * Fires after a bound ad view is exposed.
     */
    void onADExposed();
}
