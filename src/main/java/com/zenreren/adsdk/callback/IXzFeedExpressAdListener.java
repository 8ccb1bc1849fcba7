package com.zenreren.adsdk.callback;

/**
 * 信息流模板广告回调; onAdError when no source could load.
 */
public interface IXzFeedExpressAdListener {

    void onAdLoaded();

    void onAdShow();

    void onAdClick();

    /**
     * Called once, after every source failed or when none was configured.
     */
    void onAdError(String errMsg);
}
