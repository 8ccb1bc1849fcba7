/*
 * Declares the ad SDK's public surface: setup (initSdk, union SDK setup, host URL, logging),
 * checks, and per-format calls to load, preload and show ads. Each load call takes a setting model
 * and a listener that receives the outcome. Preload calls report through a separate result
 * listener and come paired with a show call. Extending LifecycleObserver lets an implementation be
 * registered with a lifecycle.
 */
package com.zenreren.adsdk.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleObserver;

import com.zenreren.adsdk.callback.IXzBannerAdListener;
import com.zenreren.adsdk.callback.IXzFeedExpressAdListener;
import com.zenreren.adsdk.callback.IXzFeedNativeAdListener;
import com.zenreren.adsdk.callback.IXzInterstitialAdListener;
import com.zenreren.adsdk.callback.IXzKsContentPageAdListener;
import com.zenreren.adsdk.callback.IXzPreloadFeedExpressAdListener;
import com.zenreren.adsdk.callback.IXzPreloadFeedExpressAdResultListener;
import com.zenreren.adsdk.callback.IXzPreloadInteractionAdResultListener;
import com.zenreren.adsdk.callback.IXzPreloadRewardVideoResultListener;
import com.zenreren.adsdk.callback.IXzRewardVideoAdListener;
import com.zenreren.adsdk.callback.IXzSplashAdListener;
import com.zenreren.adsdk.core.appinfo.XzSdkInfo;
import com.zenreren.adsdk.core.appinfo.XzUnionSdkInfo;
import com.zenreren.adsdk.entity.base.IXzFeedAd;
import com.zenreren.adsdk.model.XzBannerAdSettingModel;
import com.zenreren.adsdk.model.XzCpuAdSettingModel;
import com.zenreren.adsdk.model.XzFeedAdSettingModel;
import com.zenreren.adsdk.model.XzInteractionAdSettingModel;
import com.zenreren.adsdk.model.XzRewardVideoAdSettingModel;
import com.zenreren.adsdk.model.XzSplashAdSettingModel;
import com.zenreren.adsdk.model.content.XzContentPageAdSettingModel;

import java.util.List;
import java.util.Map;

/**
 * What the Xz ad SDK offers the app; an activity's lifecycle may observe it.
 */
public interface XzSdkCore extends LifecycleObserver {

    /**
     * Setup from a single info object, with no result returned.
     */
    void initSdk(Application application, XzSdkInfo xzSdkInfo);

    /**
     * Setup from separate values; unlike the overload that takes XzSdkInfo, it returns a boolean
     * result.
     */
    boolean initSdk(Application application, String appCode, String channel, String userId, Map<String, Object> userCommonInfo);

    @Deprecated
    void isDebugEnv(boolean isDebugEnv);

    void openLog(Boolean isOpenLog);

    void setHostUrl(String hostUrl);

    void initUnionSdk(Application application, XzUnionSdkInfo xzUnionSdkInfo);

    /**
     * Pairs with initUnionSdk and answers whether that setup has run.
     */
    boolean hasInitUnionSdk();

    void destroy();

    Map<String, String> getInitUnionAppId();

    boolean checkAppCode();

    boolean checkChannel();

    boolean checkUserId();

    int getXzAdSdkVersionCode();

    /**
     * The container receives the splash view; the listener also hears skip and dismiss, besides
     * load, show, click and error.
     */
    void loadSplashAd(Activity activity, XzSplashAdSettingModel model, ViewGroup xzAdContainer, IXzSplashAdListener xzAdCallback);

    void loadRewardVideoAd(Activity activity, XzRewardVideoAdSettingModel model, IXzRewardVideoAdListener xzAdCallback);

    /**
     * Preload takes a Context rather than an Activity. The matching show call takes the Activity
     * and its own listener, and no model.
     */
    void preloadRewardVideoAd(Context context, XzRewardVideoAdSettingModel model, IXzPreloadRewardVideoResultListener xzAdCallback);

    void showPreloadRewardVideoAd(Activity activity, IXzRewardVideoAdListener xzAdCallback);

    /**
     * Full screen video uses the same model, listener and preload result types as reward video.
     */
    void loadFullScreenVideoAd(Activity activity, XzRewardVideoAdSettingModel model, IXzRewardVideoAdListener xzAdCallback);

    void preloadFullScreenVideoAd(Context context, XzRewardVideoAdSettingModel model, IXzPreloadRewardVideoResultListener xzAdCallback);

    void showPreloadFullScreenVideoAd(Activity activity, IXzRewardVideoAdListener xzAdCallback);

    void loadInteractionAd(Activity activity, XzInteractionAdSettingModel model, IXzInterstitialAdListener xzAdCallback);

    void preloadInteractionAd(Context context, XzInteractionAdSettingModel model, IXzPreloadInteractionAdResultListener xzAdCallback);

    /**
     * Interstitial preloads are addressed by location code: check, show and remove all take one,
     * unlike the other preload pairs.
     */
    boolean checkHasPreloadInteractionAdByLocationCode(String interstitialAdLocationCode);

    void showPreloadInteractionAd(Activity activity, String interstitialAdLocationCode, IXzInterstitialAdListener xzAdCallback);

    void removeHasPreloadInteractionAdByLocationCode(String interstitialAdLocationCode);

    void loadBannerExpressAd(Activity activity, XzBannerAdSettingModel model, ViewGroup xzAdContainer, IXzBannerAdListener xzAdCallback);

    /**
     * Native feed ads come back as a list of IXzFeedAd for the caller to render itself.
     */
    void loadFeedNativeAd(Context context, XzFeedAdSettingModel model, IXzFeedNativeAdListener<List<IXzFeedAd>> xzAdCallback);

    void preloadFeedExpressAd(Context context, XzFeedAdSettingModel model, IXzPreloadFeedExpressAdResultListener xzAdCallback);

    /**
     * Takes no location code; the listener receives the ad View for the caller to place on screen.
     */
    void showPreloadFeedExpressAd(Activity activity, IXzPreloadFeedExpressAdListener xzAdCallback);

    void loadFeedExpressAd(Activity activity, XzFeedAdSettingModel model, ViewGroup feedAdContainer, IXzFeedExpressAdListener xzAdCallback);

    /**
     * Reuses the feed express listener type for an ad placed into feedAdContainer.
     */
    void loadBDNativeCpuAd(Activity activity, XzCpuAdSettingModel model, ViewGroup feedAdContainer, IXzFeedExpressAdListener xzAdCallback);

    /**
     * Takes no Context or Activity; the content page arrives as a Fragment through the listener
     * for the caller to host.
     */
    void loadKsContentPage(XzContentPageAdSettingModel model, IXzKsContentPageAdListener xzAdCallback);
}
