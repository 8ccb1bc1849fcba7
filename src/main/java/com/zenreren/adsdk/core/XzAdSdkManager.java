package com.zenreren.adsdk.core;

import com.zenreren.adsdk.core.impl.XzSdkCoreImpl;

/**
 * Entry point of the Xz ad SDK: the one XzSdkCoreImpl of the process.
 */
public class XzAdSdkManager {

    /**
     * Created when the class loads, so get never returns null and needs no locking.
     */
    private static final XzSdkCoreImpl instance = new XzSdkCoreImpl();

    public static XzSdkCoreImpl get() {
        return instance;
    }
}
