/*
 * Holds the settings for one ad request and turns them into a plugin load call. Forms are created
 * only through the nested Builder, which copies its fields into a new AdForm with a fresh random
 * formId. The static init must run first: it sets sInit, asks DeviceIds for the shared clientId,
 * registers activity lifecycle tracking and prepares PluginLoader. Each load method then runs its
 * guard checks, which report failures through the listener. If they pass, it stamps adType,
 * loadTime and the listener, then passes the form to the loaded plugin and keeps the returned
 * handle in prrcy until recycle releases it.
 */
package com.zenreren.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zenreren.sdk.aip.adapter.AdTypeUtils;
import com.zenreren.sdk.aip.plugin.ExtractResult;
import com.zenreren.sdk.aip.plugin.PluginLoader;
import com.zenreren.sdk.aip.activity.ActivityStack;
import com.zenreren.sdk.aip.device.DeviceIds;
import com.zenreren.sdk.api.banner.BannerAdListener;
import com.zenreren.sdk.api.dl.AppDownloadConfirmListener;
import com.zenreren.sdk.api.feedlist.AdSize;
import com.zenreren.sdk.api.feedlist.FeedListAdListener;
import com.zenreren.sdk.api.feedlist.FeedListNativeAdListener;
import com.zenreren.sdk.api.feedlist.NativeExpressLoadListener;
import com.zenreren.sdk.api.hp.DefaultRecycler;
import com.zenreren.sdk.api.hp.IRecycler;
import com.zenreren.sdk.api.interstitial.InterstitialAdListener;
import com.zenreren.sdk.api.pi.PRRCY;
import com.zenreren.sdk.api.splash.SplashAdListener;
import com.zenreren.sdk.api.video.FullScreenVideoAdListener;
import com.zenreren.sdk.api.video.RewardVideoAdListener;

import java.util.UUID;

public class AdForm extends DefaultRecycler {

    public static final String TAG = "ADFORM";
    /**
     * Set true at the very start of init, before the id request or plugin loading run, and read by
     * check(); nothing in this class resets it.
     */
    public static boolean sInit = false;
    /**
     * Filled only by Builder.build and returned by getSttDownloadConfirmListener.
     */
    public AppDownloadConfirmListener appDownloadConfirmListener;

    /**
     * Reached only from Builder.build; the fresh UUID means two forms built from identical
     * settings still differ under equals and hashCode.
     */
    private AdForm(int adType) {
        this.adType = adType;
        formId = UUID.randomUUID().toString();
    }

    /**
     * Returns the static clientId, which stays empty until the DeviceIds callback delivers a
     * non-empty oaid.
     */
    public static String getClientId() {
        return clientId;
    }

    public static boolean hasClientId() {
        return !TextUtils.isEmpty(clientId);
    }

    public static String getSdkVersion() {
        return "15.0903.062";
    }

    /**
     * The code is the version string's digits with the dots removed.
     */
    public static int getSdkVersionCode() {
        return 150903062;
    }

    /**
     * Shared by every form; init's callback overwrites it each time it reports a non-empty oaid,
     * and hasClientId reports false while it is still empty.
     */
    public static String clientId = "";

    /**
     * Must be called before any load method, or check() rejects the load. PluginLoader.initialize
     * runs before loadPlugin because loadPlugin is handed the session that getInstance exposes
     * after initialization.
     */
    public static void init(Context context, SdkConfig config) {
        Log.i(TAG, "INIT");
        sInit=true;
        DeviceIds.requestIds(context, new DeviceIds.IdsCallback() {
            @Override
            public void onIdsUpdate(String oaid, String udid, String vaid, String aaid) {
                // TextUtils.isEmpty treats null and "" alike, so a missing oaid keeps whatever
                // clientId was set earlier.
                if (!TextUtils.isEmpty(oaid)){
                    clientId = oaid;
                }
            }
        });
        ActivityStack.registerLifecycle(context);
        PluginLoader.initialize(context, config);
        PluginLoader.loadPlugin(PluginLoader.getInstance().getPluginSession(), 0);

    }


    /**
     * Random UUID from the constructor, replaceable through setFormId; together with codeId it
     * decides equals and hashCode.
     */
    public String formId;
    /**
     * Stays -1 until a load method succeeds. The values set are 1 banner, 2 splash, 3
     * interstitial, 4 either feed list variant, 5 reward video, 7 full-screen video and 14 for
     * loadFeedListAd2.
     */
    public int adType = -1;
    public Context context;
    public Activity activity;
    public AdSize adSize = AdSize.AUTO;
    public String codeId;
    public AdListener adClientListener;
    /**
     * Wall-clock millis taken after the guard checks pass, so a rejected load leaves the previous
     * value.
     */
    public long loadTime;
    public int adRequestCount = 1;
    public int timeoutMs = 0;
    public ViewGroup adContainer;
    public int rewardAmount;
    public String rewardName;
    public String userID;
    public boolean isVolumeOn = true;
    public int refreshCount = 0;
    public AdParameters extParameters = new AdParameters();
    public View skipContainer;
    public FrameLayout.LayoutParams skipContainerLayoutParams;
    /**
     * Plugin session captured by each plugin-backed load method just before the plugin call;
     * exposed through getPRF.
     */
    public ExtractResult prInfo;
    /**
     * Handle returned by the plugin's load call; recycle calls rye on it and clears it.
     */
    public PRRCY prrcy;
    public VideoConfig videoConfig = VideoConfig.DEFAULT;
    public boolean isSupportVideo = false;
    public String oaid;
    public boolean canTouchMove;
    /**
     * Starts from the builder's onlyLoadAdData. The splash, reward and full-screen loads overwrite
     * it with their justLoad argument, and the interstitial load forces it to true.
     */
    public boolean onlyLoad = false;
    public int screenType;
    public VerificationData verificationData;

    public int getAdType() {
        return adType;
    }

    public String getFormId() {
        return formId;
    }

    public Context getContext() {
        return context;
    }

    public Activity getActivity() {
        return activity;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public String getCodeId() {
        return codeId;
    }

    public AdListener getAdClientListener() {
        return adClientListener;
    }

    public boolean isVolumeOn() {
        return isVolumeOn;
    }

    public long getLoadTime() {
        return loadTime;
    }

    public int getAdRequestCount() {
        return adRequestCount;
    }

    public int getTimeoutMs() {
        return timeoutMs;
    }

    public ViewGroup getAdContainer() {
        return adContainer;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public String getRewardName() {
        return rewardName;
    }

    public String getUserID() {
        return userID;
    }

    public VerificationData getVerificationData() {
        return verificationData;
    }

    public int getRefreshCount() {
        return refreshCount;
    }

    public AdParameters getExtParameters() {
        return extParameters;
    }

    public View getSkipContainer() {
        return skipContainer;
    }

    public boolean hasSkipView() {
        return this.skipContainer != null;
    }

    public FrameLayout.LayoutParams getSkipContainerLayoutParams() {
        return skipContainerLayoutParams;
    }

    public ExtractResult getPRF() {
        return prInfo;
    }

    public VideoConfig getVideoConfig() {
        return videoConfig;
    }

    public boolean isSupportVideo() {
        return isSupportVideo;
    }

    public boolean isSupportCache() {
        return false;
    }

    /**
     * Maps a null oaid to "", so callers never get null from this getter.
     */
    public String getOaid() {
        return oaid == null ? "" : oaid;
    }

    public boolean isCanTouchMove() {
        return canTouchMove;
    }

    public boolean isOnlyLoad() {
        return onlyLoad;
    }

    /**
     * Looks the key up in this form's own AdParameters instance, created in build from the
     * builder's parameters, including those added by appendParameter.
     */
    public boolean hasParameter(String parm) {
        return this.extParameters.containsKey(parm);
    }

    public boolean hasParameterBitValue(String parm, int value) {
        return true;
    }

    public boolean addParameterBitValue(String parm, int value) {
        return true;
    }

    public int getScreenType() {
        return screenType;
    }

    public AppDownloadConfirmListener getSttDownloadConfirmListener(){
        return appDownloadConfirmListener;
    }

    /**
     * First guard of every load method. Before init it reports INVALID_AD_LOAD with a message
     * meaning initialization failed. With a null listener it only returns false.
     */
    public boolean check(AdBaseListener listener){
        if (!sInit){
            if (listener!=null){
                listener.onAdError(new ErrorInfo(ErrorCode.INVALID_AD_LOAD, "初始化失败!"));
            }
            return false;
        }
        return true;
    }

    /**
     * Used by the banner, splash and feed-list loads. A form built with Builder(Context) has a
     * null activity and always fails here.
     */
    public boolean checkActivity(AdBaseListener listener){
        if (activity ==null) {
            if (listener!=null){
                listener.onAdError(new ErrorInfo(ErrorCode.INVALID_AD_LOAD, "检测请求的activity是否为null"));
            }
            return false;
        }

        return true;
    }

    /**
     * Does not throw: off the main looper it reports INVALID_AD_LOAD through the listener and
     * returns false. Only loadSplashAd calls it.
     */
    public boolean throwIfNotOnMainThread(AdBaseListener listener) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            if (listener!=null){
                listener.onAdError(new ErrorInfo(ErrorCode.INVALID_AD_LOAD, "必须在主线程中调用!"));
            }
            return false;
        }
        return true;
    }

    /**
     * Used by the interstitial, video and native or express feed loads. Both Builder(Context) and
     * Builder(Activity) set context, so it fails only when null was passed in.
     */
    public boolean checkContext(AdBaseListener listener){
        if (context ==null) {
            if (listener!=null){
                listener.onAdError(new ErrorInfo(ErrorCode.INVALID_AD_LOAD, "检测请求的activity或context是否为null"));
            }
            return false;
        }
        return true;
    }

    /**
     * After the init and activity checks pass, it records type 1, the load time and the listener.
     * It returns this form in every case; a failed check leaves those fields untouched.
     */
    public AdForm loadBannerAd(BannerAdListener adLoadClientListener) {
        if (!check(adLoadClientListener)){
            return this;
        }
        if (!checkActivity(adLoadClientListener)){
            return this;
        }

        adType = 1;

        loadTime = System.currentTimeMillis();
        adClientListener = adLoadClientListener;


        return this;
    }

    /**
     * Shorthand for a full load-and-show request, with justLoad false.
     */
    public AdForm loadSplashAd(SplashAdListener adLoadClientListener) {
        return loadSplashAd(adLoadClientListener, false);
    }

    /**
     * Checks run in the order init, main thread, activity, so an off-thread call before init
     * reports the init error.
     */
    public AdForm loadSplashAd(SplashAdListener adLoadClientListener, boolean justLoad) {
        if (!check(adLoadClientListener)){
            return this;
        }
        if (!throwIfNotOnMainThread(adLoadClientListener)) {
            return this;
        }
        if (!checkActivity(adLoadClientListener)){
            return this;
        }

        this.onlyLoad = justLoad;
        adType = 2;
        loadTime = System.currentTimeMillis();
        adClientListener = adLoadClientListener;

        PluginLoader pluginLoader = PluginLoader.getInstance();
        prInfo = pluginLoader.getPluginSession();
        // the SDK supplies its own splash container for session type 2
        if(!prInfo.isFailed() && 2 == prInfo.getType()){
            // The attached view replaces any container set on the builder; a failed session or
            // another session type keeps the builder's container.
            this.adContainer = AdTypeUtils.attachAdView(this);
        }
        prrcy = pluginLoader.getPlugin().ls(this, adLoadClientListener);
        return this;
    }

    /**
     * Needs only a context, so an application context from Builder(Context) is enough. onlyLoad is
     * forced to true whatever the builder said.
     */
    public AdForm loadInterstitialAd(InterstitialAdListener adLoadClientListener) {
        if (!check(adLoadClientListener)){
            return this;
        }
        if (!checkContext(adLoadClientListener)){
            return this;
        }

        adType = 3;
        loadTime = System.currentTimeMillis();
        adClientListener = adLoadClientListener;

        onlyLoad = true;
        PluginLoader pluginLoader = PluginLoader.getInstance();
        prInfo = pluginLoader.getPluginSession();
        prrcy = pluginLoader.getPlugin().li(this, adLoadClientListener);

        return this;
    }

    // interface for rewarding video
    public AdForm loadRewardVideoAd(RewardVideoAdListener adLoadClientListener) {
        return loadRewardVideoAd(adLoadClientListener, false);
    }

    /**
     * justLoad overrides the builder's onlyLoadAdData before the plugin reads the form.
     */
    public AdForm loadRewardVideoAd(RewardVideoAdListener adLoadClientListener, boolean justLoad) {
        if (!check(adLoadClientListener)){
            return this;
        }
        if (!checkContext(adLoadClientListener)){
            return this;
        }

        adType = 5;
        this.onlyLoad = justLoad;
        loadTime = System.currentTimeMillis();
        adClientListener = adLoadClientListener;

        PluginLoader pluginLoader = PluginLoader.getInstance();
        prInfo = pluginLoader.getPluginSession();
        prrcy = pluginLoader.getPlugin().lv(this, adLoadClientListener);
        return this;
    }

    public AdForm loadFullScreenVideoAd(FullScreenVideoAdListener adLoadClientListener) {
        return loadFullScreenVideoAd(adLoadClientListener, false);
    }

    /**
     * Same flow as the reward video load, but with type 7 and the plugin's lfv entry.
     */
    public AdForm loadFullScreenVideoAd(FullScreenVideoAdListener adLoadClientListener, boolean justLoad){
        if (!check(adLoadClientListener)){
            return this;
        }
        if (!checkContext(adLoadClientListener)){
            return this;
        }

        adType = 7;
        this.onlyLoad = justLoad;
        loadTime = System.currentTimeMillis();
        adClientListener = adLoadClientListener;
        PluginLoader pluginLoader = PluginLoader.getInstance();
        prInfo = pluginLoader.getPluginSession();
        prrcy = pluginLoader.getPlugin().lfv(this, adLoadClientListener);

        return this;
    }

    /**
     * Requires an activity, unlike the native variant, and passes the form to the plugin's lne
     * entry.
     */
    public AdForm loadFeedListAd(FeedListAdListener adLoadClientListener) {
        if (!check(adLoadClientListener)){
            return this;
        }
        if (!checkActivity(adLoadClientListener)){
            return this;
        }

        loadTime = System.currentTimeMillis();
        adType = 4;
        adClientListener = adLoadClientListener;

        PluginLoader pluginLoader = PluginLoader.getInstance();
        prInfo = pluginLoader.getPluginSession();
        prrcy = pluginLoader.getPlugin().lne(this, adLoadClientListener);

        return this;
    }


    /**
     * Shares type 4 with loadFeedListAd, so adType alone cannot tell the two apart; only the
     * plugin entry (ln) and the context-only check differ.
     */
    public AdForm loadFeedListNativeAd(FeedListNativeAdListener adLoadClientListener) {
        if (!check(adLoadClientListener)){
            return this;
        }
        if (!checkContext(adLoadClientListener)){
            return this;
        }

        adType = 4;
        loadTime = System.currentTimeMillis();
        adClientListener = adLoadClientListener;

        PluginLoader pluginLoader = PluginLoader.getInstance();
        prInfo = pluginLoader.getPluginSession();
        prrcy = pluginLoader.getPlugin().ln(this, adLoadClientListener);

        return this;
    }

    /**
     * Marks the form as type 14 and goes through the plugin's lne2 entry with a context-only
     * check.
     */
    public AdForm loadFeedListAd2(NativeExpressLoadListener adLoadClientListener){
        if (!check(adLoadClientListener)){
            return this;
        }
        if (!checkContext(adLoadClientListener)){
            return this;
        }

        loadTime = System.currentTimeMillis();
        adClientListener = adLoadClientListener;
        this.adType = 14;

        PluginLoader pluginLoader = PluginLoader.getInstance();
        prInfo = pluginLoader.getPluginSession();
        prrcy = pluginLoader.getPlugin().lne2(this, adLoadClientListener);

        return this;
    }

    public interface Parameters {
    }

    /**
     *Java 构造器
     */
    public static class Builder {
        /**
         * Left at -1 by the Context and Activity constructors; a load method assigns the real type
         * after build.
         */
        public int adType = -1;
        public Context context;
        public Activity activity;
        public AdSize adSize = AdSize.AUTO;
        public String codeId;
        public int adRequestCount = 1;
        public int timeoutMs = 0;
        public ViewGroup adContainer;
        public int rewardAmount;
        public String rewardName;
        public String userID;
        public boolean isVolumeOn = true;
        public AppDownloadConfirmListener appDownloadConfirmListener;
        public int refresh = 0;
        /**
         * build wraps it in a new AdParameters instance, so each built form holds its own
         * parameter object.
         */
        public AdParameters extParameters = new AdParameters();
        public View skipContainer;
        public FrameLayout.LayoutParams skipViewLayoutParams;
        public VideoConfig videoConfig = VideoConfig.DEFAULT;
        public boolean isSupportVideo = false;
        public String oaid;
        /**
         * Defaults to true here, while a bare AdForm field defaults to false; build always copies
         * this value over.
         */
        public boolean canTouchMove = true;
        public boolean onlyLoadAdData = false;
        public boolean isNeedSplashBottomLogo = true;
        public int screenType;
        public VerificationData verificationData;

        /**
         * Seeds a builder from an existing form so a similar request can be built. The resulting
         * form gets a new formId and so never equals the source.
         */
        public Builder(AdForm form) {
            this.context = form.getContext();
            this.adType = form.getAdType();
            this.activity = form.getActivity();
            this.adRequestCount = form.getAdRequestCount();
            this.adSize = form.getAdSize();
            this.codeId = form.getCodeId();
            this.timeoutMs = form.getTimeoutMs();
            this.adContainer = form.getAdContainer();
            this.rewardAmount = form.getRewardAmount();
            this.rewardName = form.getRewardName();
            this.userID = form.getUserID();
            this.refresh = form.getRefreshCount();
            this.extParameters = new AdParameters(form.getExtParameters());
            this.skipContainer = form.getSkipContainer();
            this.isVolumeOn = form.isVolumeOn();
            this.onlyLoadAdData = form.isOnlyLoad();
            // A null config on the source form leaves this builder at VideoConfig.DEFAULT;
            // otherwise a new config is built from it.
            if (form.getVideoConfig()!=null) {
                this.videoConfig = new VideoConfig.Builder(form.getVideoConfig()).build();
            }
            this.isSupportVideo = form.isSupportVideo();
        }

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Keeps the activity for checkActivity and stores the application context, so a null
         * activity throws NullPointerException here.
         */
        public Builder(Activity activity) {
            this.activity = activity;
            context = activity.getApplicationContext();
        }

        public Builder setAdRequestCount(int adRequestCount) {
            this.adRequestCount = adRequestCount;
            return this;
        }

        /**
         * Null falls back to AdSize.AUTO, so the form always carries a size.
         */
        public Builder setAdSize(AdSize adSize) {
            if (adSize == null){
                adSize = AdSize.AUTO;
            }
            this.adSize = adSize;
            return this;
        }

        /**
         * Null is mapped to an empty string, so when this setter is used, equals and hashCode get
         * a non-null codeId to call methods on.
         */
        public Builder setCodeId(String codeId) {
            if (codeId == null){
                codeId = "";
            }
            this.codeId = codeId;
            return this;
        }

        public Builder setTimeoutMs(int timeoutMs) {
            this.timeoutMs = timeoutMs;
            return this;
        }

        public Builder setAdContainer(ViewGroup adContainer) {
            this.adContainer = adContainer;
            return this;
        }

        //短视频激励
        public Builder setRewardAmount(int rewardAmount) {
            this.rewardAmount = rewardAmount;
            return this;
        }

        //短视频激励
        public Builder setRewardName(String rewardName) {
            this.rewardName = rewardName;
            return this;
        }

        //短视频激励和视频插屏，区分不同用户
        public Builder setUserID(String userID) {
            this.userID = userID;
            return this;
        }
        public Builder setVerificationData(VerificationData verificationData) {
            this.verificationData = verificationData;
            return this;
        }

        public Builder setVolumeOn(boolean volumeOn) {
            isVolumeOn = volumeOn;
            return this;
        }

        /**
         * Unlike setAdSize, null is stored as given.
         */
        public Builder setVideoConfig(VideoConfig config){
            this.videoConfig = config;
            return this;
        }

        public Builder setSupportVideo(boolean supportVideo){
            this.isSupportVideo = supportVideo;
            return this;
        }

        public Builder setRefresh(int refresh) {
            this.refresh = refresh;
            return this;
        }

        /**
         * Both values go to the form; hasSkipView there tests only the view, not the layout
         * params.
         */
        public Builder setSkipContainer(View skipContainer, FrameLayout.LayoutParams skipContainerLayoutParams) {
            this.skipContainer = skipContainer;
            this.skipViewLayoutParams = skipContainerLayoutParams;
            return this;
        }

        public Builder setOaid(String oaid) {
            this.oaid = oaid;
            return this;
        }

        public Builder setTouchMove(boolean canTouchMove) {
            this.canTouchMove = canTouchMove;
            return this;
        }

        public Builder setNeedSplashBottomLogo(boolean isNeedSplashBottomLogo) {
            this.isNeedSplashBottomLogo = isNeedSplashBottomLogo;
            return this;
        }

        public Builder setDownloadConfirmListener(AppDownloadConfirmListener appDownloadConfirmListener) {
            this.appDownloadConfirmListener = appDownloadConfirmListener;
            return this;
        }

        /**
         * Entries end up in the form's extParameters and can be queried there through
         * hasParameter.
         */
        public Builder appendParameter(String param, String value) {
            extParameters.putString(param, value);
            return this;
        }

        public Builder appendParameter(String param, boolean value) {
            extParameters.putBoolean(param, value);
            return this;
        }

        public Builder appendParameter(String param, int value) {
            extParameters.putInt(param, value);
            return this;
        }

        /**
         * Merges every entry of the Bundle, with keys already present taking the new values.
         */
        public Builder appendParameters(Bundle extra) {
            extParameters.putAll(extra);
            return this;
        }

        public Builder setScreenType(int screenType) {
            this.screenType = screenType;
            return this;
        }

        /**
         * Each call creates a separate form with its own UUID and parameter instance. Building
         * twice from one builder therefore yields two forms that are unequal even with the same
         * codeId.
         */
        public AdForm build() {
            AdForm adForm = new AdForm(adType);
            adForm.context = context;
            adForm.activity = activity;
            adForm.adRequestCount = adRequestCount;
            adForm.adSize = adSize;
            adForm.codeId = codeId;
            adForm.timeoutMs = timeoutMs;
            adForm.adContainer = adContainer;
            adForm.rewardAmount = rewardAmount;
            adForm.rewardName = rewardName;
            adForm.userID = userID;
            adForm.refreshCount = refresh;
            adForm.extParameters = new AdParameters(extParameters);
            adForm.skipContainer = skipContainer;
            adForm.skipContainerLayoutParams = skipViewLayoutParams;
            adForm.isVolumeOn = isVolumeOn;
            adForm.videoConfig = this.videoConfig;
            adForm.isSupportVideo = this.isSupportVideo;
            adForm.oaid = oaid;
            adForm.canTouchMove = canTouchMove;
            adForm.onlyLoad = onlyLoadAdData;
            adForm.appDownloadConfirmListener = appDownloadConfirmListener;
            adForm.screenType = screenType;
            adForm.verificationData = verificationData;
            return adForm;
        }
    }

    //广告回收策略需要的接口
    public IRecycler recycler;
    /**
     * Stores the strategy as given; this class does not consult it.
     */
    public void setRecycler(IRecycler recycler) {
        this.recycler = recycler;
    }

    /**
     * Changes this form's identity for equals and hashCode, so a form already used as a key in a
     * hash collection would no longer be found under its old hash.
     */
    public void setFormId(String formId) {
        this.formId = formId;
    }

    /**
     * Releases the plugin handle at most once, because prrcy is cleared after rye. A second call,
     * or one before any plugin-backed load, does nothing. Every path returns false.
     */
    @Override
    public boolean recycle() {
        if (prrcy != null) {
            prrcy.rye();
            prrcy = null;
        }
        return false;
    }

    /**
     * Requires the exact AdForm class, so subclass instances never compare equal. Two forms match
     * only when both formId and codeId are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null && AdForm.class == o.getClass()) {
            AdForm form = (AdForm) o;
            if (!getFormId().equals(form.getFormId())) {
                return false;
            }
            return getCodeId().equals(form.getCodeId());
        }
        return false;
    }

    /**
     * Combines the same two fields that equals compares, using the usual 31 multiplier, so equal
     * forms get equal hashes.
     */
    @Override
    public int hashCode() {
        return getFormId().hashCode() * 31 + getCodeId().hashCode();
    }
}
