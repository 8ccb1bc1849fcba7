package com.zenreren.adsdk.callback;

import android.view.View;

/**
 * 预加载信息流模板广告的展示回调: onAdLoaded hands over the ad view to put on screen; onAdError when
 * nothing preloaded was there.
 */
public interface IXzPreloadFeedExpressAdListener {

    /**
     * The caller must add this view to its layout to show it.
     */
    void onAdLoaded(View adView);

    void onAdShow();

    void onAdClick();

    void onAdError(String errMsg);
}
