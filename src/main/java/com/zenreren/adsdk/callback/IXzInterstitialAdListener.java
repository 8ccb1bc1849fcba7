package com.zenreren.adsdk.callback;

/**
 * 插屏广告回调; onAdError when no source could load (or nothing preloaded was there to show).
 */
public interface IXzInterstitialAdListener {

    void onAdLoaded();

    void onAdShow();

    void onAdClick();

    /**
     * Called when the user closes the shown interstitial.
     */
    void onAdClose();

    void onAdError(String errMsg);
}
