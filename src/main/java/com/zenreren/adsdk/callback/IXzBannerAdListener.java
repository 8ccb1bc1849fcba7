package com.zenreren.adsdk.callback;

/**
 * 横幅广告回调; onAdError when no source could load (or nothing preloaded was there to show).
 */
public interface IXzBannerAdListener {

    void onAdLoaded();

    void onAdShow();

    void onAdClick();

    void onAdClose();

    void onAdError(String errMsg);
}
