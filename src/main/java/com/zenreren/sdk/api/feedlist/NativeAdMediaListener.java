package com.zenreren.sdk.api.feedlist;

import com.zenreren.sdk.api.ErrorInfo;

/**
 * Hears the video of a native ad bound to a MediaAdView.
 */
public interface NativeAdMediaListener {
    void onVideoStart();

    void onVideoCompleted();

    /**
     * Called when the bound video fails; the details are in errorInfo.
     */
    void onVideoError(ErrorInfo errorInfo);
}
