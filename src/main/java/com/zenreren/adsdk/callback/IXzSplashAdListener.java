package com.zenreren.adsdk.callback;

/**
 * 开屏广告回调; onAdError only when no source could load.
 */
public interface IXzSplashAdListener {

    void onAdLoaded();

    void onAdShow();

    void onAdClick();

    void onAdSkip();

    void onAdDismiss();

    /**
     * The message names the location code, such as "no ad loaded for <code>".
     */
    void onAdError(String errMsg);
}
