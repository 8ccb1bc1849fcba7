package com.zenreren.adsdk.callback;

/**
 * 横幅广告回调; onAdError when no source could load.
 */
public interface IXzBannerAdListener {

    void onAdLoaded();

    void onAdShow();

    void onAdClick();

    /**
     * Called once, after every source failed or when none was configured.
     */
    void onAdError(String errMsg);
}
