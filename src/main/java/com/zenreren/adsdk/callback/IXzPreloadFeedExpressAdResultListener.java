/*
 * Reports whether a feed express ad preload succeeded, or why it failed.
 */
package com.zenreren.adsdk.callback;

/**
 * 信息流模板广告预加载结果.
 */
public interface IXzPreloadFeedExpressAdResultListener {

    void onPreloadSuccess();

    void onPreloadFailed(String errMsg);
}
