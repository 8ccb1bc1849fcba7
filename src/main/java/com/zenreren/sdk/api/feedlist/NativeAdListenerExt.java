package com.zenreren.sdk.api.feedlist;

/**
 * A NativeAdListener that also hears the download progress of an app ad.
 */
public interface NativeAdListenerExt extends NativeAdListener {
    /**
     * Called while the ad's app package downloads, with the progress so far.
     */
    void onLoadApkProgress(int progress);
}
