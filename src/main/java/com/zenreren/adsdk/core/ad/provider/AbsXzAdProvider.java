/*
 * Base for each ad network's provider: every ad type gets a default that refuses the request, so a
 * subclass overrides only the formats its network serves. A refused load calls the request
 * callback's onFailed with code "-1" and a message naming the platform type and ad type. A refused
 * show calls the listener's onAdError at once, and the interstitial cache check answers false. The
 * interstitial, reward video and full-screen video load methods and release are left for
 * subclasses. Shared helpers report show and click events through XzAdReportAdEventHelper before
 * passing them on, and adapt an interstitial listener to the video listener type.
 */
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
import com.zenreren.adsdk.utils.XzAdReportAdEventHelper;
import com.zenreren.adsdk.utils.XzDataConfig;

import java.util.List;

/**
 * 广告提供者
 * 封装各广告供应商的对外提供的方法
 */
public abstract class AbsXzAdProvider implements IXzAdProvider {

    /**
     * Neither field is read or written in this class; they stay null unless a subclass or caller
     * assigns them.
     */
    public IXzRewardVideoAdListener mPreloadRewardVideoCallback = null;
    public IXzRewardVideoAdListener mPreloadFullScreenVideoCallback = null;

    /**
     * This default does nothing and never calls the listener, unlike the other unserved types, so
     * a caller waiting for a result gets none.
     */
    @Override
    public void loadKsContentPageAd(AdSourceBean.SourceInfoListBean adInfo, IXzKsContentPageAdListener mAdCallback) {
        // 默认空实现
    }

    public void log() {
    }

    /**
     * Convenience form that always passes false for preload.
     */
    public void reportEvent(String action, AdSourceBean.SourceInfoListBean adInfo, long adDuration,
                            String errCode, String errMsg) {
        reportEvent(action, false, adInfo, adDuration, errCode, errMsg);
    }

    public void reportEvent(String action, boolean preload,
                            AdSourceBean.SourceInfoListBean adInfo, long adDuration,
                            String errCode, String errMsg) {
        // Every event goes through the shared helper singleton; the show and click helpers below
        // pass a zero duration and an empty error code and message.
        XzAdReportAdEventHelper.get().startReportEvent(action, preload, adInfo, adDuration, errCode, errMsg);
    }

    /** Fails a request with the ad network's error. */
    protected static void fail(IXzAdRequestCallback requestCallback, int code, String msg) {
        // The numeric code is passed on as a string, so -1 reaches onFailed as "-1";
        // requestCallback must not be null.
        requestCallback.onFailed(String.valueOf(code), msg);
    }

    /** Fails a request for an ad type the source's provider does not serve. */
    protected static void notServed(IXzAdRequestCallback requestCallback, AdSourceBean.SourceInfoListBean adInfo, String adType) {
        // adInfo must not be null, since its platform type starts the message; for platform type P
        // and ad type T the callback gets code "-1" and message "P: T not served".
        fail(requestCallback, -1, adInfo.getPlatformType() + ": " + adType + " not served");
    }

    /** Reports the ad's show, then tells its listener. */
    protected void shown(AdSourceBean.SourceInfoListBean adInfo, boolean preload, Runnable listener) {
        // The report is sent before the listener runs, so it is recorded even if the listener
        // throws.
        reportEvent(XzDataConfig.XZ_AD_REPORT_ACTION_SHOW, preload, adInfo, 0, "", "");
        listener.run();
    }

    /** Reports the ad's click, then tells its listener. */
    protected void clicked(AdSourceBean.SourceInfoListBean adInfo, boolean preload, Runnable listener) {
        // Same order as shown: the click is reported first, then the listener runs.
        reportEvent(XzDataConfig.XZ_AD_REPORT_ACTION_CLICK, preload, adInfo, 0, "", "");
        listener.run();
    }

    /** An interstitial's listener taking a video's events: an interstitial has no reward or video completion. */
    protected static IXzRewardVideoAdListener asVideoListener(IXzInterstitialAdListener interstitial) {
        // Load, show, click, close and error forward one-to-one; a video player's reward or
        // completion event reaches nothing.
        return new IXzRewardVideoAdListener() {
            @Override
            public void onAdLoaded() {
                interstitial.onAdLoaded();
            }

            @Override
            public void onAdShow() {
                interstitial.onAdShow();
            }

            @Override
            public void onAdClick() {
                interstitial.onAdClick();
            }

            @Override
            public void onReward() {
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onAdClose() {
                interstitial.onAdClose();
            }

            @Override
            public void onAdError(String errMsg) {
                interstitial.onAdError(errMsg);
            }
        };
    }

    /* What a provider does not serve (it overrides what it serves): the request fails, a show finds nothing preloaded. */

    @Override
    public void loadSplashAd(Activity mActivity, AdSourceBean.SourceInfoListBean adInfo, ViewGroup mAdContainer,
                             IXzSplashAdListener mAdCallback, IXzAdRequestCallback requestCallback) {
        // The splash request fails at once; only the request callback is called, never the splash
        // listener.
        notServed(requestCallback, adInfo, XzDataConfig.XZ_AD_SOURCE_TYPE_SPLASH);
    }

    @Override
    public void loadBannerAd(Activity mActivity, AdSourceBean.SourceInfoListBean adInfo, ViewGroup mAdContainer,
                             IXzBannerAdListener mAdCallback, IXzAdRequestCallback requestCallback) {
        notServed(requestCallback, adInfo, XzDataConfig.XZ_AD_SOURCE_TYPE_BANNER);
    }

    @Override
    public void loadFeedExpressAd(Activity mActivity, AdSourceBean.SourceInfoListBean adInfo, ViewGroup mAdContainer,
                                  IXzFeedExpressAdListener mAdCallback, IXzAdRequestCallback requestCallback) {
        // Express feed loading is refused under the draw-feed source type, the same type
        // preloadFeedExpressAd uses.
        notServed(requestCallback, adInfo, XzDataConfig.XZ_AD_SOURCE_TYPE_FEED_DRAW);
    }

    @Override
    public void loadFeedNativeAd(Context mContext, AdSourceBean.SourceInfoListBean adInfo,
                                 IXzFeedNativeAdListener<List<IXzFeedAd>> mAdCallback, IXzAdRequestCallback requestCallback) {
        notServed(requestCallback, adInfo, XzDataConfig.XZ_AD_SOURCE_TYPE_FEED_NATIVE);
    }

    @Override
    public void preloadInteractionExpressAd(Context mContext, AdSourceBean.SourceInfoListBean sourceInfoListBean,
                                            IXzAdRequestCallback adRequestCallback) {
        // Because the preload always fails through the callback,
        // checkHasPreloadInteractionAdByLocationCode stays false and showPreloadInteractionAd
        // reports an error.
        notServed(adRequestCallback, sourceInfoListBean, XzDataConfig.XZ_AD_SOURCE_TYPE_INTERSTITIAL);
    }

    @Override
    public void showPreloadInteractionAd(Activity mActivity, String interstitialAdLocationCode,
                                         AdSourceBean.SourceInfoListBean sourceInfoListBean, IXzInterstitialAdListener mAdCallback) {
        // Nothing was preloaded, so the error goes straight to the listener and no request
        // callback is involved.
        mAdCallback.onAdError("no preloaded interstitial");
    }

    @Override
    public boolean checkHasPreloadInteractionAdByLocationCode(String interstitialAdLocationCode,
                                                              AdSourceBean.SourceInfoListBean sourceInfoListBean) {
        // Answers false for every location code, which matches a provider that never caches
        // interstitials.
        return false;
    }

    @Override
    public void removeHasPreloadInteractionAdByLocationCode(String interstitialAdLocationCode,
                                                            AdSourceBean.SourceInfoListBean sourceInfoListBean) {
    }

    @Override
    public void preloadRewardVideoAd(Context mContext, AdSourceBean.SourceInfoListBean sourceInfoListBean,
                                     IXzAdRequestCallback adRequestCallback) {
        notServed(adRequestCallback, sourceInfoListBean, XzDataConfig.XZ_AD_SOURCE_TYPE_REWARDED_VIDEO);
    }

    @Override
    public void showPreloadRewardVideo(Activity mActivity, AdSourceBean.SourceInfoListBean sourceInfoListBean,
                                       IXzRewardVideoAdListener rewardVideoAdListener) {
        // The error goes straight to the listener; none of the video listener's other callbacks
        // are called here.
        rewardVideoAdListener.onAdError("no preloaded reward video");
    }

    @Override
    public void preloadFullScreenVideoAd(Context mContext, AdSourceBean.SourceInfoListBean sourceInfoListBean,
                                         IXzAdRequestCallback adRequestCallback) {
        notServed(adRequestCallback, sourceInfoListBean, XzDataConfig.XZ_AD_SOURCE_TYPE_FULL_SCREEN_VIDEO);
    }

    @Override
    public void showPreloadFullScreenVideo(Activity mActivity, AdSourceBean.SourceInfoListBean sourceInfoListBean,
                                           IXzRewardVideoAdListener rewardVideoAdListener) {
        rewardVideoAdListener.onAdError("no preloaded full-screen video");
    }

    @Override
    public void preloadFeedExpressAd(Context mContext, AdSourceBean.SourceInfoListBean sourceInfoListBean,
                                     IXzAdRequestCallback adRequestCallback) {
        notServed(adRequestCallback, sourceInfoListBean, XzDataConfig.XZ_AD_SOURCE_TYPE_FEED_DRAW);
    }

    @Override
    public void showPreloadFeedExpressAd(Activity mActivity, AdSourceBean.SourceInfoListBean sourceInfoListBean,
                                         IXzPreloadFeedExpressAdListener mAdCallback) {
        mAdCallback.onAdError("no preloaded feed express ad");
    }
}
