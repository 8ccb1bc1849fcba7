package com.zenreren.sdk.aip.adapter.platform202;

import com.zenreren.sdk.aip.adapter.AdStrategy;
import com.zenreren.sdk.aip.request.AdRequest;

/**
 * Platform 202 has no adapters in this SDK: every request gets AdStrategy.EMPTY.
 */
public class Platform202AdapterFactory {
    public static AdStrategy createAdapter(AdRequest request) {
        return AdStrategy.EMPTY;
    }
}
