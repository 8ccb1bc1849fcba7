package com.zenreren.sdk.aip.adapter;

import com.zenreren.sdk.aip.request.AdRequest;

/**
 * What loads a request; the adapters are strategies. EMPTY (no adapter for the platform or request type)
 * and DEFAULT (no adapter for the request type) load nothing.
 */
public interface AdStrategy {
    AdStrategy EMPTY = new AdStrategy() {
        @Override
        public boolean loadAd(AdRequest request) {
            // Returns false: no load starts, so no outcome follows.
            return false;
        }
    };

    /**
     * Behaves the same as EMPTY but is a different object.
     */
    AdStrategy DEFAULT = new AdStrategy() {
        @Override
        public boolean loadAd(AdRequest request) {
            return false;
        }
    };

    /**
     * True when the load started; its outcome reaches the request's listener.
     */
    boolean loadAd(AdRequest request);
}
