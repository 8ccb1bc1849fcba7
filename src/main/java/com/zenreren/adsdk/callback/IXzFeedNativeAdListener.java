package com.zenreren.adsdk.callback;

/**
 * 自渲染信息流回调: the loaded ads, or the error when no source could load.
 */
public interface IXzFeedNativeAdListener<T> {

    /**
     * From XzSdkCore, T is the list of loaded IXzFeedAd.
     */
    void onAdLoaded(T ads);

    void onAdError(String errMsg);
}
