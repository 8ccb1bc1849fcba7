package com.zenreren.sdk.aip.adapter.platform101;

import com.zenreren.sdk.aip.adapter.AdStrategy;
import com.zenreren.sdk.aip.request.AdRequest;

/**
 * Platform 101 has no adapters in this SDK: every request gets AdStrategy.EMPTY.
 */
public class Platform101AdapterFactory {
    public static AdStrategy createAdapter(AdRequest request) {
        return AdStrategy.EMPTY;
    }
}
