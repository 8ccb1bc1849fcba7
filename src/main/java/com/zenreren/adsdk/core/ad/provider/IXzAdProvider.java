package com.zenreren.adsdk.core.ad.provider;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.zenreren.adsdk.callback.IXzAdRequestCallback;
import com.zenreren.adsdk.callback.IXzBannerAdListener;
import com.zenreren.adsdk.callback.IXzFeedExpressAdListener;
import com.zenreren.adsdk.callback.IXzFeedNativeAdListener;
import com.zenreren.adsdk.callback.IXzInterstitialAdListener;
import com.zenreren.adsdk.callback.IXzKsContentPageAdListener;
import com.zenreren.adsdk.callback.IXzPreloadFeedExpressAdListener;
import com.zenreren.adsdk.callback.IXzRewardVideoAdListener;
import com.zenreren.adsdk.callback.IXzSplashAdListener;
import com.zenreren.adsdk.entity.base.IXzFeedAd;
import com.zenreren.adsdk.net.response.AdSourceBean;

import java.util.List;

/**
 * Contract each ad network's provider implements. The load methods fetch and show in one step and
 * report through the listener, plus an IXzAdRequestCallback for the request itself. Preloading is
 * split in two: a preload method takes a Context and only a request callback, and the matching
 * show method later needs an Activity and the display listener. So show is meant to follow a
 * successful preload of the same source info. Interstitial preloads are looked up by location code
 * together with the source info. Call the check method before showing, and call remove to drop a
 * cached interstitial. The content page load takes no Activity and no request callback, unlike
 * every other load. release takes an ad type code; each provider decides which of its objects that
 * code frees.
 */
public interface IXzAdProvider {

    /**
     * 加载开屏广告
     *
     * @param mActivity
     * @param adInfo
     * @param mAdContainer
     * @param mAdCallback
     */
    void loadSplashAd(Activity mActivity, AdSourceBean.SourceInfoListBean adInfo,
                      ViewGroup mAdContainer, IXzSplashAdListener mAdCallback, IXzAdRequestCallback requestCallback);

    /**
     * 加载横幅广告
     *
     * @param mActivity
     * @param adInfo
     * @param mAdContainer
     * @param mAdCallback
     */
    void loadBannerAd(Activity mActivity, AdSourceBean.SourceInfoListBean adInfo,
                      ViewGroup mAdContainer, IXzBannerAdListener mAdCallback, IXzAdRequestCallback requestCallback);

    /**
     * 加载信息流广告
     *
     * @param mActivity
     * @param adInfo
     * @param mAdContainer
     * @param mAdCallback
     */
    void loadFeedExpressAd(Activity mActivity, AdSourceBean.SourceInfoListBean adInfo,
                           ViewGroup mAdContainer, IXzFeedExpressAdListener mAdCallback, IXzAdRequestCallback requestCallback);

    /**
     * 加载信息流广告
     *
     * @param mContext
     * @param adInfo
     * @param mAdCallback
     */
    void loadFeedNativeAd(Context mContext, AdSourceBean.SourceInfoListBean adInfo,
                          IXzFeedNativeAdListener<List<IXzFeedAd>> mAdCallback, IXzAdRequestCallback requestCallback);

    /**
     * 加载插屏广告
     *
     * @param mActivity
     * @param adInfo
     * @param mAdCallback
     */
    void loadInteractionExpressAd(Activity mActivity, AdSourceBean.SourceInfoListBean adInfo,
                                  IXzInterstitialAdListener mAdCallback, IXzAdRequestCallback requestCallback);

    /**
     * 加载激励视频
     *
     * @param mActivity
     * @param adInfo
     * @param mAdCallback
     */
    void loadRewardVideoAd(Activity mActivity, AdSourceBean.SourceInfoListBean adInfo,
                           IXzRewardVideoAdListener mAdCallback, IXzAdRequestCallback requestCallback);

    /**
     * 加载全屏视频
     *
     * @param mActivity
     * @param adInfo
     * @param mAdCallback
     */
    void loadFullScreenVideoAd(Activity mActivity, AdSourceBean.SourceInfoListBean adInfo,
                               IXzRewardVideoAdListener mAdCallback, IXzAdRequestCallback requestCallback);

    /**
     * 加载快手二级页广告
     *
     * @param adInfo
     * @param mAdCallback
     */
    void loadKsContentPageAd(AdSourceBean.SourceInfoListBean adInfo,
                             IXzKsContentPageAdListener mAdCallback);

    /**
     * 预加载插屏广告
     *
     * @param mContext
     * @param sourceInfoListBean
     * @param adRequestCallback
     */
    void preloadInteractionExpressAd(Context mContext, AdSourceBean.SourceInfoListBean sourceInfoListBean, IXzAdRequestCallback adRequestCallback);

    /**
     * 展示已经预加载好的插屏广告
     *
     * @param mActivity
     * @param interstitialAdLocationCode
     * @param sourceInfoListBean
     * @param mAdCallback
     */
    void showPreloadInteractionAd(Activity mActivity, String interstitialAdLocationCode, AdSourceBean.SourceInfoListBean sourceInfoListBean, IXzInterstitialAdListener mAdCallback);

    /**
     * 检查是否存在已经加载完成的插屏广告缓存
     *
     * @param interstitialAdLocationCode
     * @param sourceInfoListBean
     * @return
     */
    boolean checkHasPreloadInteractionAdByLocationCode(String interstitialAdLocationCode, AdSourceBean.SourceInfoListBean sourceInfoListBean);

    /**
     * 移除已经缓存的插屏广告
     *
     * @param interstitialAdLocationCode
     * @param sourceInfoListBean
     */
    void removeHasPreloadInteractionAdByLocationCode(String interstitialAdLocationCode, AdSourceBean.SourceInfoListBean sourceInfoListBean);

    /**
     * 预加载激励视频广告
     *
     * @param mContext
     * @param sourceInfoListBean
     * @param adRequestCallback
     */
    void preloadRewardVideoAd(Context mContext, AdSourceBean.SourceInfoListBean sourceInfoListBean, IXzAdRequestCallback adRequestCallback);

    /**
     * 展示已经预加载好的激励视频广告
     *
     * @param mActivity
     * @param sourceInfoListBean
     * @param rewardVideoAdListener
     */
    void showPreloadRewardVideo(Activity mActivity, AdSourceBean.SourceInfoListBean sourceInfoListBean, IXzRewardVideoAdListener rewardVideoAdListener);

    /**
     * 预加载全屏视频广告
     *
     * @param mContext
     * @param sourceInfoListBean
     * @param adRequestCallback
     */
    void preloadFullScreenVideoAd(Context mContext, AdSourceBean.SourceInfoListBean sourceInfoListBean, IXzAdRequestCallback adRequestCallback);

    /**
     * 展示已经预加载好的全屏视频广告
     *
     * @param mActivity
     * @param sourceInfoListBean
     * @param rewardVideoAdListener
     */
    void showPreloadFullScreenVideo(Activity mActivity, AdSourceBean.SourceInfoListBean sourceInfoListBean, IXzRewardVideoAdListener rewardVideoAdListener);

    /**
     * 预加载信息流模板广告
     *
     * @param mContext
     * @param sourceInfoListBean
     * @param adRequestCallback
     */
    void preloadFeedExpressAd(Context mContext, AdSourceBean.SourceInfoListBean sourceInfoListBean, IXzAdRequestCallback adRequestCallback);

    /**
     * 展示已经预加载好的信息流模板广告
     *
     * @param mActivity
     * @param sourceInfoListBean
     * @param mAdCallback
     */
    void showPreloadFeedExpressAd(Activity mActivity, AdSourceBean.SourceInfoListBean sourceInfoListBean, IXzPreloadFeedExpressAdListener mAdCallback);

    /**
     * 释放广告
     *
     * @param adType
     */
    void release(int adType);

}
