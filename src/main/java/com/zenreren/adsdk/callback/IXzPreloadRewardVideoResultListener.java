/*
 * Reports whether a reward or full screen video preload succeeded.
 */
package com.zenreren.adsdk.callback;

/**
 * 激励视频/全屏视频预加载结果.
 */
public interface IXzPreloadRewardVideoResultListener {

    void onPreloadSuccess();

    void onPreloadFailed(String errMsg);
}
