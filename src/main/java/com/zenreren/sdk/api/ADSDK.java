package com.zenreren.sdk.api;

import android.app.Application;

/**
 * Entry point of the SDK: starts AdForm's init with the host's config.
 */
public final class ADSDK {

    /**
     * No instances; only the static init is used.
     */
    private ADSDK() {
    }

    /**
     * All setup goes through AdForm.init.
     */
    public static void init(Application application, SdkConfig config) {
        AdForm.init(application, config);
    }
}
