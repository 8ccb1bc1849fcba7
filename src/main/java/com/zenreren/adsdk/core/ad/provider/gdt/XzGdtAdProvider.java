/*
 * Serves Tencent GDT ads for the helpers: each request ends through its IXzAdRequestCallback, and
 * the ad's later events go to the caller's listener. Loads attach or show the ad as soon as it
 * arrives; preloads keep the GDT object or view in an inherited field, with no listener yet, until
 * the matching show method clears the field, stores the listener and starts the ad. VideoListener
 * adapts GDT's reward and interstitial callbacks to one IXzRewardVideoAdListener, and
 * loadFeedExpress does the same for feed express views. A null show, or a null load listener, is
 * what marks a preload in the shown and clicked reports.
 */
package com.zenreren.adsdk.core.ad.provider.gdt;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.zenreren.adsdk.callback.IXzAdRequestCallback;
import com.zenreren.adsdk.callback.IXzBannerAdListener;
import com.zenreren.adsdk.callback.IXzFeedExpressAdListener;
import com.zenreren.adsdk.callback.IXzInterstitialAdListener;
import com.zenreren.adsdk.callback.IXzPreloadFeedExpressAdListener;
import com.zenreren.adsdk.callback.IXzRewardVideoAdListener;
import com.zenreren.adsdk.net.response.AdSourceBean;
import com.zenreren.adsdk.utils.XzDataConfig;

import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * 广点通: banner, interstitial, reward and full-screen video (load, preload) and feed express (load,
 * preload). Splash, self-rendered feeds and interstitial preloads are not served (the request fails).
 */
public class XzGdtAdProvider extends AbsXzGdtAdProvider {

    private static XzGdtAdProvider instance;

    /**
     * Created on first call; every later caller shares this one provider and so its preload
     * fields.
     */
    public static XzGdtAdProvider get() {
        if (instance == null) {
            instance = new XzGdtAdProvider();
        }
        return instance;
    }

    @Override
    public void loadBannerAd(Activity mActivity, AdSourceBean.SourceInfoListBean adInfo, ViewGroup mAdContainer,
                             IXzBannerAdListener mAdCallback, IXzAdRequestCallback requestCallback) {
        // Called with the banner type before a new UnifiedBannerView goes into mGdtBannerAD, and
        // again when no ad comes.
        release(XzDataConfig.XZ_AD_RELEASE_AD_TYPE_BANNER_AD);
        mGdtBannerAD = new UnifiedBannerView(mActivity, adInfo.getCodeId(), new UnifiedBannerView.ADListener() {
            @Override
            public void onADReceive() {
                // The caller hears of the load before onSuccess ends the request.
                mAdCallback.onAdLoaded();
                requestCallback.onSuccess();
            }

            @Override
            public void onNoAD(AdError error) {
                release(XzDataConfig.XZ_AD_RELEASE_AD_TYPE_BANNER_AD);
                fail(requestCallback, error.getErrorCode(), error.getErrorMsg());
            }

            @Override
            public void onADExposure() {
                // false: banners are only loaded here, never preloaded, so shows and clicks are
                // reported as load events.
                shown(adInfo, false, mAdCallback::onAdShow);
            }

            @Override
            public void onADClicked() {
                clicked(adInfo, false, mAdCallback::onAdClick);
            }
        });
        // The banner is added to the container before loadAD, so it is already in place when the
        // ad arrives.
        mAdContainer.addView(mGdtBannerAD);
        mGdtBannerAD.loadAD();
    }

    @Override
    public void loadFeedExpressAd(Activity mActivity, AdSourceBean.SourceInfoListBean adInfo, ViewGroup mAdContainer,
                                  IXzFeedExpressAdListener mAdCallback, IXzAdRequestCallback requestCallback) {
        // The consumer adds the view before onAdLoaded, and loadFeedExpress calls onSuccess only
        // after the consumer returns, so the caller is told only once the container is filled.
        loadFeedExpress(mActivity, adInfo, requestCallback, mAdCallback, view -> {
            mAdContainer.addView(view);
            mAdCallback.onAdLoaded();
        });
    }

    @Override
    public void loadInteractionExpressAd(Activity mActivity, AdSourceBean.SourceInfoListBean adInfo,
                                         IXzInterstitialAdListener mAdCallback, IXzAdRequestCallback requestCallback) {
        release(XzDataConfig.XZ_AD_RELEASE_AD_TYPE_INTERACTION_AD);
        // The interstitial listener is turned into a video listener so VideoListener can serve it.
        IXzRewardVideoAdListener events = asVideoListener(mAdCallback);
        VideoListener listener = new VideoListener(adInfo, requestCallback, () -> events);
        mGdtInterstitialAD = new UnifiedInterstitialAD(mActivity, adInfo.getAppId(), adInfo.getCodeId(), listener);
        // show must be set before loadAD, because a non-null show is what tells
        // VideoListener.onADLoad that this is a load to show at once; the lambda reads
        // mGdtInterstitialAD when it runs, not when it is made.
        listener.show = () -> mGdtInterstitialAD.show();
        mGdtInterstitialAD.loadAD();
    }

    @Override
    public void loadRewardVideoAd(Activity mActivity, AdSourceBean.SourceInfoListBean adInfo,
                                  IXzRewardVideoAdListener mAdCallback, IXzAdRequestCallback requestCallback) {
        release(XzDataConfig.XZ_AD_RELEASE_AD_TYPE_REWARD_VIDEO_AD);
        // The supplier always returns this call's listener.
        VideoListener listener = new VideoListener(adInfo, requestCallback, () -> mAdCallback);
        mGdtRewardVideoAD = new RewardVideoAD(mActivity, adInfo.getAppId(), adInfo.getCodeId(), listener);
        listener.show = () -> mGdtRewardVideoAD.showAD(mActivity);
        mGdtRewardVideoAD.loadAD();
    }

    /** The loaded video is not kept: mGdtFullScreenVideoAD is the preload's, for its show. */
    @Override
    public void loadFullScreenVideoAd(Activity mActivity, AdSourceBean.SourceInfoListBean adInfo,
                                      IXzRewardVideoAdListener mAdCallback, IXzAdRequestCallback requestCallback) {
        VideoListener listener = new VideoListener(adInfo, requestCallback, () -> mAdCallback);
        UnifiedInterstitialAD ad = new UnifiedInterstitialAD(mActivity, adInfo.getAppId(), adInfo.getCodeId(), listener);
        // Because show captures the local ad, this load leaves a pending full-screen preload
        // untouched.
        listener.show = () -> ad.showFullScreenAD(mActivity);
        ad.loadFullScreenAD();
    }

    @Override
    public void preloadRewardVideoAd(Context mContext, AdSourceBean.SourceInfoListBean sourceInfoListBean,
                                     IXzAdRequestCallback adRequestCallback) {
        // No show is set, so onADLoad only ends the request; the supplier reads
        // mPreloadRewardVideoCallback at each event, so later events reach whatever listener
        // showPreloadRewardVideo stored. A new preload replaces an older unshown one in
        // mGdtPreloadRewardVideoAD.
        mGdtPreloadRewardVideoAD = new RewardVideoAD(mContext, sourceInfoListBean.getAppId(), sourceInfoListBean.getCodeId(),
                new VideoListener(sourceInfoListBean, adRequestCallback, () -> mPreloadRewardVideoCallback));
        mGdtPreloadRewardVideoAD.loadAD();
    }

    /** GDT makes a full-screen video with an activity: another context fails the request. */
    @Override
    public void preloadFullScreenVideoAd(Context mContext, AdSourceBean.SourceInfoListBean sourceInfoListBean,
                                         IXzAdRequestCallback adRequestCallback) {
        if (!(mContext instanceof Activity)) {
            fail(adRequestCallback, -1, "full-screen video needs an activity");
            return;
        }
        // Same scheme as the reward preload: no show, and events go to
        // mPreloadFullScreenVideoCallback as it stands when each one fires.
        mGdtFullScreenVideoAD = new UnifiedInterstitialAD((Activity) mContext, sourceInfoListBean.getAppId(), sourceInfoListBean.getCodeId(),
                new VideoListener(sourceInfoListBean, adRequestCallback, () -> mPreloadFullScreenVideoCallback));
        mGdtFullScreenVideoAD.loadFullScreenAD();
    }

    @Override
    public void showPreloadRewardVideo(Activity mActivity, AdSourceBean.SourceInfoListBean sourceInfoListBean,
                                       IXzRewardVideoAdListener rewardVideoAdListener) {
        // The field is cleared before the checks, so one preload serves one show; an ad that GDT
        // already reports as shown is refused as well.
        RewardVideoAD rewardVideoAD = mGdtPreloadRewardVideoAD;
        mGdtPreloadRewardVideoAD = null;
        if (rewardVideoAD == null || rewardVideoAD.hasShown()) {
            rewardVideoAdListener.onAdError("no preloaded reward video");
            return;
        }
        // The listener is stored before showAD so the supplier in the preload's VideoListener
        // finds it for the first events of the show.
        mPreloadRewardVideoCallback = rewardVideoAdListener;
        rewardVideoAD.showAD(mActivity);
    }

    @Override
    public void showPreloadFullScreenVideo(Activity mActivity, AdSourceBean.SourceInfoListBean sourceInfoListBean,
                                           IXzRewardVideoAdListener rewardVideoAdListener) {
        // Unlike the reward path there is no hasShown check; the cleared field alone stops a
        // second show.
        UnifiedInterstitialAD fullScreenVideoAD = mGdtFullScreenVideoAD;
        mGdtFullScreenVideoAD = null;
        if (fullScreenVideoAD == null) {
            rewardVideoAdListener.onAdError("no preloaded full-screen video");
            return;
        }
        mPreloadFullScreenVideoCallback = rewardVideoAdListener;
        fullScreenVideoAD.showFullScreenAD(mActivity);
    }

    @Override
    public void preloadFeedExpressAd(Context mContext, AdSourceBean.SourceInfoListBean sourceInfoListBean,
                                     IXzAdRequestCallback adRequestCallback) {
        // A null load listener marks this as a preload: the view is only stored, and no listener
        // hears of the load.
        loadFeedExpress(mContext, sourceInfoListBean, adRequestCallback, null, view -> mPreloadGdtFeedExpressADView = view);
    }

    @Override
    public void showPreloadFeedExpressAd(Activity mActivity, AdSourceBean.SourceInfoListBean sourceInfoListBean,
                                         IXzPreloadFeedExpressAdListener mAdCallback) {
        NativeExpressADView view = mPreloadGdtFeedExpressADView;
        mPreloadGdtFeedExpressADView = null;
        if (view == null) {
            mAdCallback.onAdError("no preloaded feed express ad");
            return;
        }
        // The listener is stored before the view is handed out, so the exposure and click of the
        // view, once the caller places it, reach this listener.
        mPreloadFeedExpressAdListener = mAdCallback;
        mAdCallback.onAdLoaded(view);
    }

    /**
     * Loads a feed express ad and hands its view to loaded; its show and click go to the load's listener,
     * or for a preload (no load listener) to the listener of its show.
     */
    private void loadFeedExpress(Context context, AdSourceBean.SourceInfoListBean adInfo, IXzAdRequestCallback requestCallback,
                                 IXzFeedExpressAdListener loadListener, Consumer<NativeExpressADView> loaded) {
        // preload is fixed when the load starts; at each exposure or click it chooses between the
        // load's listener and mPreloadFeedExpressAdListener as that field is at that moment.
        boolean preload = loadListener == null;
        new NativeExpressADView(context, adInfo.getCodeId(), new NativeExpressADView.ADListener() {
            @Override
            public void onADLoaded(NativeExpressADView view) {
                // The consumer runs before onSuccess, so the view is placed or stored before
                // requestSources hears of success.
                loaded.accept(view);
                requestCallback.onSuccess();
            }

            @Override
            public void onNoAD(AdError error) {
                fail(requestCallback, error.getErrorCode(), error.getErrorMsg());
            }

            @Override
            public void onADExposure(NativeExpressADView view) {
                shown(adInfo, preload, preload ? mPreloadFeedExpressAdListener::onAdShow : loadListener::onAdShow);
            }

            @Override
            public void onADClicked(NativeExpressADView view) {
                clicked(adInfo, preload, preload ? mPreloadFeedExpressAdListener::onAdClick : loadListener::onAdClick);
            }
        }).loadAD();
    }

    /**
     * Interstitial, reward and full-screen video events, one listener for GDT's kinds: the request ends
     * when the ad has loaded, then a load shows it; the rest goes to listener, which for a preload gives
     * the listener of its show.
     */
    private class VideoListener implements RewardVideoADListener, UnifiedInterstitialADListener {
        /**
         * adInfo goes into the shown and clicked reports; requestCallback ends the request on load
         * or failure.
         */
        private final AdSourceBean.SourceInfoListBean adInfo;
        private final IXzAdRequestCallback requestCallback;
        /**
         * A supplier rather than a listener, so a preload can find the listener of its show when
         * each event fires.
         */
        private final Supplier<IXzRewardVideoAdListener> listener;
        /** A load's show once loaded; null for a preload. */
        Runnable show;

        VideoListener(AdSourceBean.SourceInfoListBean adInfo, IXzAdRequestCallback requestCallback,
                      Supplier<IXzRewardVideoAdListener> listener) {
            this.adInfo = adInfo;
            this.requestCallback = requestCallback;
            this.listener = listener;
        }

        @Override
        public void onADLoad() {
            // A preload ends the request without telling any listener, because the listener of its
            // show is not known yet.
            if (show == null) {
                requestCallback.onSuccess();
                return;
            }
            // For a load the order is onAdLoaded, onSuccess, then the show itself.
            listener.get().onAdLoaded();
            requestCallback.onSuccess();
            show.run();
        }

        @Override
        public void onADReceive() {
            // GDT interstitials report their load here; it is handled the same as a reward video's
            // onADLoad.
            onADLoad();
        }

        /**
         * The caching, render, show, open and leave-app callbacks carry nothing the listeners
         * take, so they are ignored.
         */
        @Override
        public void onVideoCached() {
        }

        @Override
        public void onRenderSuccess() {
        }

        @Override
        public void onRenderFail() {
        }

        @Override
        public void onADShow() {
        }

        @Override
        public void onADOpened() {
        }

        @Override
        public void onADExpose() {
            // show == null gives the report's preload flag: a preloaded reward video, for example,
            // reports its exposure as a preload event.
            shown(adInfo, show == null, listener.get()::onAdShow);
        }

        @Override
        public void onADExposure() {
            onADExpose();
        }

        @Override
        public void onReward(Map<String, Object> map) {
            // GDT's reward map is dropped; the listener gets only the signal.
            listener.get().onReward();
        }

        @Override
        public void onADClick() {
            clicked(adInfo, show == null, listener.get()::onAdClick);
        }

        @Override
        public void onADClicked() {
            onADClick();
        }

        @Override
        public void onADLeftApplication() {
        }

        @Override
        public void onVideoComplete() {
            listener.get().onVideoComplete();
        }

        @Override
        public void onADClose() {
            listener.get().onAdClose();
        }

        @Override
        public void onADClosed() {
            onADClose();
        }

        @Override
        public void onError(AdError error) {
            // Errors go only to fail with GDT's code and message; no event listener hears of them.
            fail(requestCallback, error.getErrorCode(), error.getErrorMsg());
        }

        @Override
        public void onNoAD(AdError error) {
            // GDT's no-fill callback ends the same way.
            onError(error);
        }
    }
}
