package com.zenreren.sdk.aip.adimpl;

/**
 * Keeps the version of the plug-in file in place (0: none); DownloadManager sets it after a download.
 */
public class AdCache {
    private static final AdCache instance = new AdCache();
    /**
     * volatile, so a version set on one thread is seen by readers on other threads.
     */
    private volatile int version;

    public static AdCache getInstance() {
        return instance;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
