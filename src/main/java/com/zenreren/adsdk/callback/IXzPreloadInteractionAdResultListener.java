/*
 * Reports whether an interstitial ad preload succeeded, or why it failed.
 */
package com.zenreren.adsdk.callback;

/**
 * 插屏广告预加载结果.
 */
public interface IXzPreloadInteractionAdResultListener {

    void onPreloadSuccess();

    void onPreloadFailed(String errMsg);
}
