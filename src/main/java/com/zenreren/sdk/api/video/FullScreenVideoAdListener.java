package com.zenreren.sdk.api.video;

import com.zenreren.sdk.api.AdBaseListener;
import com.zenreren.sdk.api.AdInterface;

/**
 * Listener of AdForm.loadFullScreenVideoAd.
 */
public interface FullScreenVideoAdListener extends AdBaseListener {
    void onAdLoaded(AdInterface adInterface);

    void onAdShow();

    void onAdExposure();

    void onAdClicked();

    void onAdDismissed();

    void onAdVideoCached();

    void onAdVideoCompleted();
}
