/*
 * Serves Kuaishou ads through KsAdSDK's load manager, turning each source's code id into a KsScene
 * slot. A load reports the ad to the caller's listener, ends the request through
 * IXzAdRequestCallback and shows it at once. A preload parks the loaded object and reports
 * success, until the matching show method removes it, attaches the caller's listener and plays it.
 * Interstitials are parked by code id, and videos by kind inside their own VideoListener, which
 * also forwards their play events. The content page bypasses the request callback and speaks only
 * to its listener.
 */
package com.zenreren.adsdk.core.ad.provider.ks;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.zenreren.adsdk.callback.IXzAdRequestCallback;
import com.zenreren.adsdk.callback.IXzFeedNativeAdListener;
import com.zenreren.adsdk.callback.IXzInterstitialAdListener;
import com.zenreren.adsdk.callback.IXzKsContentPageAdListener;
import com.zenreren.adsdk.callback.IXzRewardVideoAdListener;
import com.zenreren.adsdk.callback.IXzSplashAdListener;
import com.zenreren.adsdk.core.ad.provider.AbsXzAdProvider;
import com.zenreren.adsdk.entity.base.IXzFeedAd;
import com.zenreren.adsdk.net.response.AdSourceBean;
import com.zenreren.adsdk.utils.XzDataConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * 快手: splash, interstitial, reward and full-screen video (each with its preload), self-rendered
 * feeds and the content page. Banner and feed express are not served (the request fails).
 */
public class XzKsAdProvider extends AbsXzAdProvider {

    private static XzKsAdProvider instance;

    /**
     * Keys of mPreloadVideos and the wording of the "no preloaded ..." error; each kind holds one
     * preload at a time.
     */
    private static final String REWARD_VIDEO = "reward video";
    private static final String FULL_SCREEN_VIDEO = "full-screen video";

    /** Preloaded reward and full-screen videos by kind, each kept for its show. */
    private final Map<String, VideoListener> mPreloadVideos = new HashMap<>();
    /** Preloaded interstitials by slot. */
    private final Map<String, KsInterstitialAd> mPreloadInterstitialAds = new HashMap<>();

    /**
     * Created on first call; later callers share it and so its two preload maps.
     */
    public static XzKsAdProvider get() {
        if (instance == null) {
            instance = new XzKsAdProvider();
        }
        return instance;
    }

    /** The source's slot; one that is not a number is slot 0, which loads nothing. */
    private static KsScene scene(AdSourceBean.SourceInfoListBean adInfo) {
        long posId;
        try {
            // Example: code id "123" gives slot 123; a null code id also throws
            // NumberFormatException in parseLong and so gives 0.
            posId = Long.parseLong(adInfo.getCodeId());
        } catch (NumberFormatException e) {
            posId = 0;
        }
        return new KsScene.Builder(posId).build();
    }

    private void playError(AdSourceBean.SourceInfoListBean adInfo, boolean preload, int code, int extra) {
        // The play error's code becomes the report code and its extra is added to the message:
        // code 3 with extra 7 reports "3" and "video play error 7".
        reportEvent(XzDataConfig.XZ_AD_REPORT_ACTION_ERROR, preload, adInfo, 0, String.valueOf(code), "video play error " + extra);
    }

    @Override
    public void loadSplashAd(Activity mActivity, AdSourceBean.SourceInfoListBean adInfo, ViewGroup mAdContainer,
                             IXzSplashAdListener mAdCallback, IXzAdRequestCallback requestCallback) {
        KsAdSDK.getLoadManager().loadSplashScreenAd(scene(adInfo), new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String msg) {
                fail(requestCallback, code, msg);
            }

            @Override
            public void onRequestResult(int adNumber) {
            }

            @Override
            public void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd) {
                // The caller hears of the load and the request ends before the view is added, so
                // the container is filled only after onSuccess.
                mAdCallback.onAdLoaded();
                requestCallback.onSuccess();
                // The splash view fills the container (MATCH_PARENT both ways) and reports its
                // events to the listener built here.
                mAdContainer.addView(splashScreenAd.getView(mActivity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        clicked(adInfo, false, mAdCallback::onAdClick);
                    }

                    @Override
                    public void onAdShowError(int code, String extra) {
                        // A show error is reported through the overload without a preload flag and
                        // then closes the splash like a normal end, so onAdDismiss covers both.
                        reportEvent(XzDataConfig.XZ_AD_REPORT_ACTION_ERROR, adInfo, 0, String.valueOf(code), extra);
                        mAdCallback.onAdDismiss();
                    }

                    @Override
                    public void onAdShowEnd() {
                        mAdCallback.onAdDismiss();
                    }

                    @Override
                    public void onAdShowStart() {
                        shown(adInfo, false, mAdCallback::onAdShow);
                    }

                    @Override
                    public void onSkippedAd() {
                        mAdCallback.onAdSkip();
                    }

                    @Override
                    public void onDownloadTipsDialogShow() {
                    }

                    @Override
                    public void onDownloadTipsDialogDismiss() {
                    }

                    @Override
                    public void onDownloadTipsDialogCancel() {
                    }
                }), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        });
    }

    @Override
    public void loadFeedNativeAd(Context mContext, AdSourceBean.SourceInfoListBean adInfo,
                                 IXzFeedNativeAdListener<List<IXzFeedAd>> mAdCallback, IXzAdRequestCallback requestCallback) {
        KsAdSDK.getLoadManager().loadNativeAd(scene(adInfo), new KsLoadManager.NativeAdListener() {
            @Override
            public void onError(int code, String msg) {
                fail(requestCallback, code, msg);
            }

            @Override
            public void onNativeAdLoad(List<KsNativeAd> adList) {
                // Each Kuaishou ad becomes an IXzFeedAd through a method reference to its
                // getAppName, so the wrapper holds the ad itself and reads the name on each call.
                // An empty list still reaches onAdLoaded and ends the request as a success.
                List<IXzFeedAd> ads = new ArrayList<>();
                for (KsNativeAd ad : adList) {
                    ads.add(ad::getAppName);
                }
                mAdCallback.onAdLoaded(ads);
                requestCallback.onSuccess();
            }
        });
    }

    @Override
    public void loadInteractionExpressAd(Activity mActivity, AdSourceBean.SourceInfoListBean adInfo,
                                         IXzInterstitialAdListener mAdCallback, IXzAdRequestCallback requestCallback) {
        // A load shows at once: onAdLoaded, then onSuccess, then the show with preload false.
        loadInterstitial(adInfo, requestCallback, ad -> {
            mAdCallback.onAdLoaded();
            requestCallback.onSuccess();
            showInterstitial(mActivity, ad, adInfo, false, mAdCallback);
        });
    }

    @Override
    public void preloadInteractionExpressAd(Context mContext, AdSourceBean.SourceInfoListBean sourceInfoListBean,
                                            IXzAdRequestCallback adRequestCallback) {
        loadInterstitial(sourceInfoListBean, adRequestCallback, ad -> {
            // Keyed by the source's code id, not by a location code: a newer preload of the same
            // code id replaces the older, and two location codes whose sources share a code id
            // share one ad.
            mPreloadInterstitialAds.put(sourceInfoListBean.getCodeId(), ad);
            adRequestCallback.onSuccess();
        });
    }

    @Override
    public void showPreloadInteractionAd(Activity mActivity, String interstitialAdLocationCode,
                                         AdSourceBean.SourceInfoListBean sourceInfoListBean, IXzInterstitialAdListener mAdCallback) {
        // Removed before showing, so the ad shows once; the location code is used only in the
        // error text.
        KsInterstitialAd ad = mPreloadInterstitialAds.remove(sourceInfoListBean.getCodeId());
        if (ad == null) {
            mAdCallback.onAdError("no preloaded interstitial for " + interstitialAdLocationCode);
            return;
        }
        showInterstitial(mActivity, ad, sourceInfoListBean, true, mAdCallback);
    }

    @Override
    public boolean checkHasPreloadInteractionAdByLocationCode(String interstitialAdLocationCode,
                                                              AdSourceBean.SourceInfoListBean sourceInfoListBean) {
        // The location code is ignored; only the source's code id decides.
        return mPreloadInterstitialAds.containsKey(sourceInfoListBean.getCodeId());
    }

    @Override
    public void removeHasPreloadInteractionAdByLocationCode(String interstitialAdLocationCode,
                                                            AdSourceBean.SourceInfoListBean sourceInfoListBean) {
        mPreloadInterstitialAds.remove(sourceInfoListBean.getCodeId());
    }

    private void loadInterstitial(AdSourceBean.SourceInfoListBean adInfo, IXzAdRequestCallback requestCallback,
                                  Consumer<KsInterstitialAd> onLoad) {
        KsAdSDK.getLoadManager().loadInterstitialAd(scene(adInfo), new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int code, String msg) {
                fail(requestCallback, code, msg);
            }

            @Override
            public void onRequestResult(int adNumber) {
            }

            @Override
            public void onInterstitialAdLoad(List<KsInterstitialAd> adList) {
                // Only the first ad of the list is used.
                onLoad.accept(adList.get(0));
            }
        });
    }

    private void showInterstitial(Activity activity, KsInterstitialAd ad, AdSourceBean.SourceInfoListBean adInfo,
                                  boolean preload, IXzInterstitialAdListener listener) {
        // The interaction listener is set before the show so the show's first events reach it.
        ad.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                // preload is passed through, so reports tell a preloaded interstitial from one
                // shown straight after loading.
                clicked(adInfo, preload, listener::onAdClick);
            }

            @Override
            public void onAdShow() {
                shown(adInfo, preload, listener::onAdShow);
            }

            @Override
            public void onAdClosed() {
                // Close is forwarded; page dismiss and the video start, end and skip callbacks are
                // ignored.
                listener.onAdClose();
            }

            @Override
            public void onPageDismiss() {
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                playError(adInfo, preload, code, extra);
            }

            @Override
            public void onVideoPlayEnd() {
            }

            @Override
            public void onVideoPlayStart() {
            }

            @Override
            public void onSkippedAd() {
            }
        });
        ad.showInterstitialAd(activity, new KsVideoPlayConfig.Builder().build());
    }

    @Override
    public void loadRewardVideoAd(Activity mActivity, AdSourceBean.SourceInfoListBean adInfo,
                                  IXzRewardVideoAdListener mAdCallback, IXzAdRequestCallback requestCallback) {
        // The activity and listener are kept for the show, and a null kind marks a load, so
        // VideoListener.loaded shows the video at once.
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene(adInfo), new VideoListener(adInfo, requestCallback, mActivity, mAdCallback, null));
    }

    @Override
    public void loadFullScreenVideoAd(Activity mActivity, AdSourceBean.SourceInfoListBean adInfo,
                                      IXzRewardVideoAdListener mAdCallback, IXzAdRequestCallback requestCallback) {
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene(adInfo), new VideoListener(adInfo, requestCallback, mActivity, mAdCallback, null));
    }

    @Override
    public void preloadRewardVideoAd(Context mContext, AdSourceBean.SourceInfoListBean sourceInfoListBean,
                                     IXzAdRequestCallback adRequestCallback) {
        // No activity or listener yet: the kind makes VideoListener.loaded park itself in
        // mPreloadVideos, and showPreloaded supplies both later.
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene(sourceInfoListBean),
                new VideoListener(sourceInfoListBean, adRequestCallback, null, null, REWARD_VIDEO));
    }

    @Override
    public void preloadFullScreenVideoAd(Context mContext, AdSourceBean.SourceInfoListBean sourceInfoListBean,
                                         IXzAdRequestCallback adRequestCallback) {
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene(sourceInfoListBean),
                new VideoListener(sourceInfoListBean, adRequestCallback, null, null, FULL_SCREEN_VIDEO));
    }

    @Override
    public void showPreloadRewardVideo(Activity mActivity, AdSourceBean.SourceInfoListBean sourceInfoListBean,
                                       IXzRewardVideoAdListener rewardVideoAdListener) {
        showPreloaded(REWARD_VIDEO, mActivity, rewardVideoAdListener);
    }

    @Override
    public void showPreloadFullScreenVideo(Activity mActivity, AdSourceBean.SourceInfoListBean sourceInfoListBean,
                                           IXzRewardVideoAdListener rewardVideoAdListener) {
        showPreloaded(FULL_SCREEN_VIDEO, mActivity, rewardVideoAdListener);
    }

    private void showPreloaded(String kind, Activity activity, IXzRewardVideoAdListener listener) {
        // Removed before the checks, so one preload serves one show, and a video whose isAdEnable
        // is false is dropped with the same error. Example: preload a reward video, show it, then
        // show again, and the second call reports "no preloaded reward video".
        VideoListener video = mPreloadVideos.remove(kind);
        if (video == null || !video.enabled.getAsBoolean()) {
            listener.onAdError("no preloaded " + kind);
            return;
        }
        // The listener is set before the show because all later events of this VideoListener read
        // it.
        video.listener = listener;
        video.show.accept(activity);
    }

    @Override
    public void loadKsContentPageAd(AdSourceBean.SourceInfoListBean adInfo, IXzKsContentPageAdListener mAdCallback) {
        KsAdSDK.getLoadManager().loadContentPage(scene(adInfo), new KsLoadManager.ContentPageListener() {
            @Override
            public void onError(int code, String msg) {
                // Only the message is passed on and the Kuaishou code is dropped; the content page
                // helper wraps this listener and turns the error into a request failure.
                mAdCallback.onAdError(msg);
            }

            @Override
            public void onContentPageLoad(Fragment page) {
                // No request callback here; the content page helper's listener ends the request
                // when it gets the page.
                mAdCallback.onAdLoaded(page);
            }
        });
    }

    /**
     * Kuaishou ads hold nothing to free; preloads stay for their show.
     */
    @Override
    public void release(int adType) {
    }

    /**
     * Reward and full-screen video, one listener for Kuaishou's two kinds: once loaded, a load's video
     * shows at once and a preload's is kept by its kind until its show; the shown video's events go to listener.
     */
    private class VideoListener implements KsLoadManager.RewardVideoAdListener, KsLoadManager.FullScreenVideoAdListener,
            KsRewardVideoAd.RewardAdInteractionListener, KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {
        private final AdSourceBean.SourceInfoListBean adInfo;
        private final IXzAdRequestCallback requestCallback;
        /**
         * Used only to show a load; null for a preload, which gets its activity from
         * showPreloaded.
         */
        private final Activity activity;
        /** A preload's kind; null for a load. */
        private final String preloadKind;
        /**
         * Not final: a preload starts with null here, and showPreloaded sets the listener of its
         * show.
         */
        private IXzRewardVideoAdListener listener;
        /** The loaded video: whether it can still show, and its show. */
        private BooleanSupplier enabled;
        private Consumer<Activity> show;

        VideoListener(AdSourceBean.SourceInfoListBean adInfo, IXzAdRequestCallback requestCallback, Activity activity,
                      IXzRewardVideoAdListener listener, String preloadKind) {
            this.adInfo = adInfo;
            this.requestCallback = requestCallback;
            this.activity = activity;
            this.listener = listener;
            this.preloadKind = preloadKind;
        }

        /**
         * Stores the video's enable check and its show. A preload then parks this listener under
         * its kind and ends the request; a load instead tells the listener, ends the request and
         * shows in the stored activity. A second preload of the same kind replaces the first in
         * mPreloadVideos.
         */
        private void loaded(BooleanSupplier enabled, Consumer<Activity> show) {
            this.enabled = enabled;
            this.show = show;
            if (preloadKind != null) {
                mPreloadVideos.put(preloadKind, this);
                requestCallback.onSuccess();
                return;
            }
            listener.onAdLoaded();
            requestCallback.onSuccess();
            show.accept(activity);
        }

        @Override
        public void onError(int code, String msg) {
            // Load errors only fail the request; no listener hears of them.
            fail(requestCallback, code, msg);
        }

        @Override
        public void onRequestResult(int adNumber) {
        }

        @Override
        public void onRewardVideoAdLoad(List<KsRewardVideoAd> adList) {
            // The interaction listener is this object, set before loaded, so a load that shows at
            // once already routes its events here.
            KsRewardVideoAd ad = adList.get(0);
            ad.setRewardAdInteractionListener(this);
            // isAdEnable is kept as the check that showPreloaded makes before a preloaded video is
            // shown.
            loaded(ad::isAdEnable, activity -> ad.showRewardVideoAd(activity, new KsVideoPlayConfig.Builder().build()));
        }

        @Override
        public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> adList) {
            KsFullScreenVideoAd ad = adList.get(0);
            ad.setFullScreenVideoAdInteractionListener(this);
            // Same steps for a full-screen video; its interaction events share the handlers below.
            loaded(ad::isAdEnable, activity -> ad.showFullScreenVideoAd(activity, new KsVideoPlayConfig.Builder().build()));
        }

        @Override
        public void onAdClicked() {
            // Reports carry preloadKind != null as the preload flag, so a preloaded video's click
            // is reported as a preload event.
            clicked(adInfo, preloadKind != null, listener::onAdClick);
        }

        @Override
        public void onPageDismiss() {
            // Page dismiss is what the caller receives as onAdClose.
            listener.onAdClose();
        }

        @Override
        public void onVideoPlayError(int code, int extra) {
            playError(adInfo, preloadKind != null, code, extra);
        }

        @Override
        public void onVideoPlayEnd() {
            listener.onVideoComplete();
        }

        @Override
        public void onVideoPlayStart() {
            // Exposure is reported when the video starts playing.
            shown(adInfo, preloadKind != null, listener::onAdShow);
        }

        @Override
        public void onRewardVerify() {
            // Reward verification reaches the caller as onReward.
            listener.onReward();
        }

        @Override
        public void onSkippedVideo() {
        }
    }
}
