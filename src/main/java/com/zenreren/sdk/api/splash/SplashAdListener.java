/*
 * Splash callbacks that carry no data, for show, exposure, click and dismissal, added on top of
 * AdBaseListener's calls.
 */
package com.zenreren.sdk.api.splash;

import com.zenreren.sdk.api.AdBaseListener;

/**
 * Listener of AdForm.loadSplashAd.
 */
public interface SplashAdListener extends AdBaseListener {
    void onAdShow();

    void onAdExposure();

    void onAdClicked();

    void onAdDismissed();
}
