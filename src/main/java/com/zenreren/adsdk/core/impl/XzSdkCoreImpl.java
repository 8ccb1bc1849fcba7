/*
 * Implements the SDK's entry point. It records the host app's code, channel, user id and common
 * request info, starts the xUtils HTTP stack, initializes the ad networks whose app ids are given,
 * and passes every ad load, preload and show call to a per-format helper singleton. Identity
 * values and the host URL are copied into shared preferences, and each getter falls back to the
 * stored copy when its field is null, so values outlive a process restart without a new initSdk.
 * openLog should run before initUnionSdk, which reads isOpenLog when it builds the base SDK
 * config.
 */
package com.zenreren.adsdk.core.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.box.wififull.api.BDAdConfig;
import com.box.wififull.api.MobadsPermissionSettings;
import com.bykv.vk.openvk.TTVfConfig;
import com.bykv.vk.openvk.TTVfSdk;
import com.kwad.sdk.api.KsAdSDK;
import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.comm.managers.GDTADManager;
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
import com.zenreren.adsdk.core.XzSdkCore;
import com.zenreren.adsdk.core.ad.XzBannerAdHelper;
import com.zenreren.adsdk.core.ad.XzContentPageAdHelper;
import com.zenreren.adsdk.core.ad.XzFeedDrawAdHelper;
import com.zenreren.adsdk.core.ad.XzFeedNativeAdHelper;
import com.zenreren.adsdk.core.ad.XzFullScreenVideoAdHelper;
import com.zenreren.adsdk.core.ad.XzInteractionAdHelper;
import com.zenreren.adsdk.core.ad.XzNativeCpuAdHelper;
import com.zenreren.adsdk.core.ad.XzRewardVideoAdHelper;
import com.zenreren.adsdk.core.ad.XzSplashAdHelper;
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
import com.zenreren.adsdk.net.XUtilsHttpProcessor;
import com.zenreren.adsdk.net.processor.impl.XzHttpProcessor;
import com.zenreren.adsdk.utils.JkLogUtils;
import com.zenreren.adsdk.utils.XzAppUtils;
import com.zenreren.adsdk.utils.XzSharedPreUtils;
import com.zenreren.sdk.api.ADSDK;
import com.zenreren.sdk.api.SdkConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.x;

public final class XzSdkCoreImpl implements XzSdkCore {

    public String mAppCode;
    public String mChannel;
    public String mUserId;
    public Application mApplication;
    public Map<String, Object> mReqCommonInfo;
    /**
     * Maps a network key to the app id it was initialized with; baidu, tencent and pangle keep
     * their first id, while kuaishou is overwritten on each init.
     */
    public Map<String, String> mUnionInitAppIdMap = new HashMap<>();

    /**
     * Set only by initUnionSdk; it is true after a run in which nothing threw.
     */
    public boolean initUnionSdkResult = false;
    public boolean isDebugEnv = false;
    public boolean isOpenLog = false;

    /**
     * Null until setHostUrl runs, so getHostUrl reads the stored value after a restart.
     */
    public String mHostUrl;

    @Override
    public void initSdk(Application application, XzSdkInfo xzSdkInfo) {
        // Unpacks the info object into the explicit-argument form, so both overloads store and
        // persist the same fields.
        this.initSdk(application, xzSdkInfo.getAppCode(), xzSdkInfo.getChannel(),
                xzSdkInfo.getUserId(), xzSdkInfo.getCommonInfo());
    }

    @Override
    @Deprecated
    public void isDebugEnv(boolean isDebugEnv) {
        this.isDebugEnv = isDebugEnv;
    }

    @Override
    public void openLog(Boolean isOpenLog) {
        // The Boolean is unboxed here, so a null argument throws NullPointerException.
        this.isOpenLog = isOpenLog;
        JkLogUtils.init(this.isOpenLog);
    }

    @Override
    public void setHostUrl(@NonNull String hostUrl) {
        this.mHostUrl = hostUrl;
        // The preference key must stay identical to the one getSpHostUrl reads.
        XzSharedPreUtils.setPreferenceString("sp_sdk_host_url_key", mHostUrl);
    }

    @Override
    public boolean initSdk(Application application, String appCode, String channel, String userId, Map<String, Object> userCommonInfo) {
        // Each call replaces all four identity fields and the common info; a null userCommonInfo
        // makes getReqCommonInfo return a fresh empty map.
        mApplication = application;
        mAppCode = appCode;
        mChannel = channel;
        mUserId = userId;
        mReqCommonInfo = userCommonInfo;
        // The map is never cleared here, so app ids from an earlier initUnionSdk survive a later
        // initSdk.
        if (null == mUnionInitAppIdMap) mUnionInitAppIdMap = new HashMap<>();

        //x网络请求
        x.Ext.init(application);
        x.Ext.setDebug(false); // 是否输出debug日志
        // From here on, requests made through the XzHttpProcessor singleton go to an
        // XUtilsHttpProcessor built on this application.
        XzHttpProcessor.get().setHttpProcessor(new XUtilsHttpProcessor(application));

        // Written under the keys the getSp readers use, which is how getAppCode, getChannel and
        // getUserId recover after a restart.
        XzSharedPreUtils.setPreferenceString("sp_app_sys_name_key", mAppCode);
        XzSharedPreUtils.setPreferenceString("sp_app_channel_key", mChannel);
        XzSharedPreUtils.setPreferenceString("sp_app_user_id_key", mUserId);
        // Always returns true; no step here reports failure.
        return true;
    }

    @Override
    public void initUnionSdk(@NonNull Application application, @NonNull XzUnionSdkInfo xzUnionSdkInfo) {
        if (null == mUnionInitAppIdMap) mUnionInitAppIdMap = new HashMap<>();
        try {
            String packageName = application.getPackageName();

            // The base SDK is initialized on every call, whatever app ids are given, using the
            // package name and the current isOpenLog.
            SdkConfig config = new SdkConfig.Builder().setAppName(packageName).setOpenLog(this.isOpenLog).build();
            ADSDK.init(application, config);

            //百度SDK
            if (!TextUtils.isEmpty(xzUnionSdkInfo.getBDSdkAppId())) {
                new BDAdConfig.Builder()
                        .setAppName(xzUnionSdkInfo.getBDSdkAppName())
                        .setAppsid(xzUnionSdkInfo.getBDSdkAppId())
                        .build(application).init();

                // Only the first Baidu id is recorded; a later call with a different id still runs
                // init again, but the map keeps the old id.
                if (mUnionInitAppIdMap.get("baidu") == null) {
                    mUnionInitAppIdMap.put("baidu", "" + xzUnionSdkInfo.getBDSdkAppId());
                }

                // These permission flags are set only when Baidu is initialized in this call.
                MobadsPermissionSettings.setPermissionAppList(true);
                MobadsPermissionSettings.setPermissionLocation(true);
                MobadsPermissionSettings.setPermissionReadDeviceID(true);
                MobadsPermissionSettings.setPermissionStorage(true);
            }

            //快手SDK
            if (!TextUtils.isEmpty(xzUnionSdkInfo.getKSSdkAppId())) {
                com.kwad.sdk.api.SdkConfig KsAdSDKConfig = new com.kwad.sdk.api.SdkConfig.Builder().appId(xzUnionSdkInfo.getKSSdkAppId())
                        .appName(xzUnionSdkInfo.getKSSdkAppName())
                        .showNotification(true)
                        .debug(false)
                        .build();
                KsAdSDK.init(application, KsAdSDKConfig);

                // Unlike the other networks, this put is unconditional, so the latest Kuaishou id
                // replaces any earlier one.
                mUnionInitAppIdMap.put("kuaishou", "" + xzUnionSdkInfo.getKSSdkAppId());
            }

            //广点通SDK
            if (!TextUtils.isEmpty(xzUnionSdkInfo.getGDTSdkAppId())) {
                // GDT takes only the app id; no app name is passed.
                GDTADManager.getInstance().initWith(application, xzUnionSdkInfo.getGDTSdkAppId());
                // Multi-process mode is switched on right after the GDT init, and only when a GDT
                // app id is present.
                MultiProcessFlag.setMultiProcess(true);

                if (mUnionInitAppIdMap.get("tencent") == null) {
                    mUnionInitAppIdMap.put("tencent", "" + xzUnionSdkInfo.getGDTSdkAppId());
                }
            }

            //字节SDK
            if (!TextUtils.isEmpty(xzUnionSdkInfo.getTTSdkAppId())) {
                // The TT SDK is set up with texture view, notifications, multi-process support and
                // debug off; the download network list is passed as given.
                TTVfSdk.init(application,
                        new TTVfConfig.Builder()
                                .appName(xzUnionSdkInfo.getTTSdkAppName())
                                .appId(xzUnionSdkInfo.getTTSdkAppId())
                                .useTextureView(true)
                                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                                .debug(false) //是否输出调试日志
                                .directDownloadNetworkType(4, 5, 3) //允许直接下载的网络状态集合
                                .supportMultiProcess(true)//是否支持多进程，true支持
                                .needClearTaskReset()
                                .build()
                );

                if (mUnionInitAppIdMap.get("pangle") == null) {
                    mUnionInitAppIdMap.put("pangle", "" + xzUnionSdkInfo.getTTSdkAppId());
                }
            }
            // Reached only if every configured network initialized without throwing.
            initUnionSdkResult = true;
        } catch (Throwable mThrowable) {
            // Any Throwable, errors included, marks the whole union init as failed, but networks
            // initialized before it stay initialized and their ids stay in the map.
            mThrowable.printStackTrace();
            initUnionSdkResult = false;
        }
    }

    @Override
    public boolean hasInitUnionSdk() {
        return initUnionSdkResult;
    }

    @Override
    public void destroy() {
        // The fields become empty strings, not null, so the getters return "" instead of falling
        // back to stored preferences until initSdk runs again. The host URL, common info and app
        // id map are left as they are.
        mAppCode = "";
        mChannel = "";
        mUserId = "";
        // With this field null, getApplication falls back to XzAppUtils.getApplication.
        mApplication = null;
    }

    public String getAppCode() {
        // Only null triggers the fallback; an empty string set by destroy is returned as is. The
        // same rule holds for channel, user id and host URL below.
        return mAppCode == null ? this.getSpAppCode() : mAppCode;
    }

    public String getChannel() {
        return mChannel == null ? this.getSpChannel() : mChannel;
    }

    public String getUserId() {
        return mUserId == null ? this.getSpUserId() : mUserId;
    }

    public String getHostUrl() {
        return mHostUrl == null ? this.getSpHostUrl() : mHostUrl;
    }

    public Application getApplication() {
        Application application = mApplication;
        if (application == null) {
            // Taken after destroy, or when initSdk never ran.
            application = XzAppUtils.getApplication();
        }
        return application;
    }

    @Deprecated
    public boolean getIsDebugEnv() {
        return this.isDebugEnv;
    }

    @Override
    public Map<String, String> getInitUnionAppId() {
        // Returns the live map, so later initUnionSdk entries show up in it; the empty fallback is
        // a new map on each call and is not kept.
        return mUnionInitAppIdMap == null ? new HashMap<>() : mUnionInitAppIdMap;
    }

    public Map<String, Object> getReqCommonInfo() {
        return mReqCommonInfo == null ? new HashMap<>() : mReqCommonInfo;
    }

    @Override
    public boolean checkAppCode() {
        // True means the app code is missing, that is null or empty after the preference fallback;
        // after destroy it is "", so this returns true.
        return TextUtils.isEmpty(this.getAppCode());
    }

    @Override
    public boolean checkChannel() {
        return TextUtils.isEmpty(this.getChannel());
    }

    @Override
    public boolean checkUserId() {
        return TextUtils.isEmpty(this.getUserId());
    }

    @Override
    public int getXzAdSdkVersionCode() {
        // Parses the literal on each call, giving the int 226.
        return Integer.parseInt("226");
    }

    @Override
    public void loadSplashAd(Activity activity, XzSplashAdSettingModel model, ViewGroup xzAdContainer, IXzSplashAdListener xzAdCallback) {
        // This and every load, preload and show method below only hand their arguments to a format
        // helper's get() singleton; no state of this class is read.
        XzSplashAdHelper.get().startLoadSplashAd(activity, model, xzAdContainer, xzAdCallback);
    }

    @Override
    public void loadRewardVideoAd(Activity activity, XzRewardVideoAdSettingModel model, IXzRewardVideoAdListener xzAdCallback) {
        XzRewardVideoAdHelper.get().startLoadRewardVideoAd(activity, model, xzAdCallback);
    }

    @Override
    public void preloadRewardVideoAd(Context context, XzRewardVideoAdSettingModel model, IXzPreloadRewardVideoResultListener xzAdCallback) {
        // Preloads and shows of one format go through the same helper singleton; the show call
        // takes no model, only the activity and listener.
        XzRewardVideoAdHelper.get().startPreloadRewardVideoAd(context, model, xzAdCallback);
    }

    @Override
    public void showPreloadRewardVideoAd(Activity activity, IXzRewardVideoAdListener xzAdCallback) {
        XzRewardVideoAdHelper.get().startShowPreloadRewardVideoAd(activity, xzAdCallback);
    }

    @Override
    public void loadFullScreenVideoAd(Activity activity, XzRewardVideoAdSettingModel model, IXzRewardVideoAdListener xzAdCallback) {
        XzFullScreenVideoAdHelper.get().startLoadFullScreenVideoAd(activity, model, xzAdCallback);
    }

    @Override
    public void preloadFullScreenVideoAd(Context context, XzRewardVideoAdSettingModel model, IXzPreloadRewardVideoResultListener xzAdCallback) {
        XzFullScreenVideoAdHelper.get().startPreloadFullScreenVideoAd(context, model, xzAdCallback);
    }

    @Override
    public void showPreloadFullScreenVideoAd(Activity activity, IXzRewardVideoAdListener xzAdCallback) {
        XzFullScreenVideoAdHelper.get().startShowPreloadFullScreenVideoAd(activity, xzAdCallback);
    }

    @Override
    public void loadInteractionAd(Activity activity, XzInteractionAdSettingModel model, IXzInterstitialAdListener xzAdCallback) {
        XzInteractionAdHelper.get().startLoadInteractionAd(activity, model, xzAdCallback);
    }

    @Override
    public void preloadInteractionAd(Context context, XzInteractionAdSettingModel model, IXzPreloadInteractionAdResultListener xzAdCallback) {
        XzInteractionAdHelper.get().startPreloadInteractionAd(context, model, xzAdCallback);
    }

    @Override
    public boolean checkHasPreloadInteractionAdByLocationCode(String interstitialAdLocationCode) {
        return XzInteractionAdHelper.get().startHasCheckPreloadInteractionAd(interstitialAdLocationCode);
    }

    @Override
    public void showPreloadInteractionAd(Activity activity, String interstitialAdLocationCode, IXzInterstitialAdListener xzAdCallback) {
        XzInteractionAdHelper.get().startShowPreloadInteractionAd(activity, interstitialAdLocationCode, xzAdCallback);
    }

    @Override
    public void removeHasPreloadInteractionAdByLocationCode(String interstitialAdLocationCode) {
        XzInteractionAdHelper.get().removeHasPreloadInteractionAdByLocationCode(interstitialAdLocationCode);
    }

    @Override
    public void loadBannerExpressAd(Activity activity, XzBannerAdSettingModel model, ViewGroup xzAdContainer, IXzBannerAdListener xzAdCallback) {
        XzBannerAdHelper.get().startLoadBannerAd(activity, model, xzAdContainer, xzAdCallback);
    }

    @Override
    public void loadFeedNativeAd(Context context, XzFeedAdSettingModel model, IXzFeedNativeAdListener<List<IXzFeedAd>> xzAdCallback) {
        XzFeedNativeAdHelper.get().startLoadFeedNativeAd(context, model, xzAdCallback);
    }

    @Override
    public void preloadFeedExpressAd(Context context, XzFeedAdSettingModel model, IXzPreloadFeedExpressAdResultListener xzAdCallback) {
        XzFeedDrawAdHelper.get().startPreloadFeedExpressAd(context, model, xzAdCallback);
    }

    @Override
    public void showPreloadFeedExpressAd(Activity activity, IXzPreloadFeedExpressAdListener xzAdCallback) {
        XzFeedDrawAdHelper.get().startShowPreloadFeedExpressAd(activity, xzAdCallback);
    }

    @Override
    public void loadFeedExpressAd(Activity activity, XzFeedAdSettingModel model, ViewGroup feedAdContainer, IXzFeedExpressAdListener xzAdCallback) {
        // Feed express loads and preloads both use XzFeedDrawAdHelper, while native feed uses
        // XzFeedNativeAdHelper.
        XzFeedDrawAdHelper.get().startLoadFeedExpressAd(activity, model, feedAdContainer, xzAdCallback);
    }

    @Override
    public void loadBDNativeCpuAd(Activity activity, XzCpuAdSettingModel model, ViewGroup feedAdContainer, IXzFeedExpressAdListener xzAdCallback) {
        // The Baidu CPU content feed reports through the feed express listener type.
        XzNativeCpuAdHelper.get().startLoadNativeCpuAd(activity, model, feedAdContainer, xzAdCallback);
    }

    @Override
    public void loadKsContentPage(XzContentPageAdSettingModel model, IXzKsContentPageAdListener xzAdCallback) {
        XzContentPageAdHelper.get().startLoadContentPageAd(model, xzAdCallback);
    }

    private String getSpAppCode() {
        // Passes "" as the default for a missing key; the three readers below do the same.
        return XzSharedPreUtils.getPreferenceString("sp_app_sys_name_key", "");
    }

    private String getSpChannel() {
        return XzSharedPreUtils.getPreferenceString("sp_app_channel_key", "");
    }

    private String getSpUserId() {
        return XzSharedPreUtils.getPreferenceString("sp_app_user_id_key", "");
    }

    private String getSpHostUrl() {
        return XzSharedPreUtils.getPreferenceString("sp_sdk_host_url_key", "");
    }
}
