/*
 * Interstitial callbacks: onAdLoaded hands over the AdInterface handle, and the other three carry
 * no data.
 */
package com.zenreren.sdk.api.interstitial;

import com.zenreren.sdk.api.AdBaseListener;
import com.zenreren.sdk.api.AdInterface;

/**
 * Listener of AdForm.loadInterstitialAd.
 */
public interface InterstitialAdListener extends AdBaseListener {
    void onAdLoaded(AdInterface adInterface);

    void onAdShow();

    void onAdExposure();

    void onAdClicked();
}
