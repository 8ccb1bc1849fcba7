package com.zenreren.sdk.aip.ad.gdt.report;

import com.zenreren.sdk.aip.logging.AdLogger;
import com.zenreren.sdk.aip.request.AdRequest;

/**
 * Logs which GDT ad object serves which request (by request key and slot) at each stage it is called.
 */
public class AdReporter {
    public static final String TAG = "GDTADRPT";

    public void report(AdRequest request, Object ad) {
        // A null ad is formatted by %s and prints as "null".
        AdLogger.logIfEnabled(TAG, "RPT key = %s , slot = %s , ad = %s", request.getRequestKey(), request.getSlotId(), ad);
    }
}
