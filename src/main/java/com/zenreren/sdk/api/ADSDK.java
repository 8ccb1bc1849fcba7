package com.zenreren.sdk.api;

import android.app.Application;
import android.content.Context;

/**
 * Entry point of the SDK: keeps the context and config and starts AdForm's init.
 */
public final class ADSDK {

    private static Context sContext;
    private static SdkConfig sConfig;

    private ADSDK() {
    }

    public static void init(Application application, SdkConfig config) {
        sContext = application;
        sConfig = config;
    }
}
