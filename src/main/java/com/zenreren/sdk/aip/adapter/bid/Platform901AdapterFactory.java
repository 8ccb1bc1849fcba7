package com.zenreren.sdk.aip.adapter.bid;

import com.zenreren.sdk.aip.adapter.AdStrategy;
import com.zenreren.sdk.aip.request.AdRequest;

/**
 * Platform 901 has no adapters in this SDK: every request gets AdStrategy.EMPTY.
 */
public class Platform901AdapterFactory {
    public static AdStrategy createAdapter(AdRequest request) {
        // The request is ignored, and the shared EMPTY object is returned.
        return AdStrategy.EMPTY;
    }
}
