package com.zenreren.sdk.aip.adapter.gdt;

import com.qq.e.comm.managers.GDTADManager;
import com.zenreren.sdk.aip.request.AdRequest;

/**
 * Starts the GDT SDK with the request's app key, again only when the key changes.
 */
public class GdtInitializer {
    private static String appId;

    public static synchronized void init(AdRequest request) {
        // appId starts as null and never equals the key, so the first call always initializes. A
        // null request key throws here.
        if (!request.getAppKey().equals(appId)) {
            GDTADManager.getInstance().initWith(request.getContext(), request.getAppKey());
            appId = request.getAppKey();
        }
    }
}
