package com.zenreren.adsdk.callback;

/**
 * 激励视频/全屏视频回调; onAdError when no source could load (or nothing preloaded was there to show).
 */
public interface IXzRewardVideoAdListener {

    void onAdLoaded();

    void onAdShow();

    void onAdClick();

    /**
     * A separate callback from onVideoComplete; it reports the reward itself.
     */
    void onReward();

    void onVideoComplete();

    void onAdClose();

    void onAdError(String errMsg);
}
