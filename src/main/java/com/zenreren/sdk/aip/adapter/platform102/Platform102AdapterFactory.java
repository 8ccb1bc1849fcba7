package com.zenreren.sdk.aip.adapter.platform102;

import com.zenreren.sdk.aip.adapter.AdStrategy;
import com.zenreren.sdk.aip.request.AdRequest;

/**
 * Platform 102 has no adapters in this SDK: every request gets AdStrategy.EMPTY.
 */
public class Platform102AdapterFactory {
    public static AdStrategy createAdapter(AdRequest request) {
        return AdStrategy.EMPTY;
    }
}
