/*
 * Adapts one ad source to the AdForm loader: each load builds a new form from the source's codeId,
 * starts the matching load and turns the form's listener events into calls on the SDK's own
 * listener and request callback. A loaded splash, interstitial or video ad is shown as soon as it
 * arrives, after onAdLoaded and the request's onSuccess have been called. Show and click events go
 * through the inherited shown and clicked helpers with the source and false. Each onAdError goes
 * to the inherited fail with the form's code and message. The provider has no instance fields, so
 * the one shared instance carries no state between requests.
 */
package com.zenreren.adsdk.core.ad.provider.stt;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.zenreren.adsdk.callback.IXzAdRequestCallback;
import com.zenreren.adsdk.callback.IXzFeedNativeAdListener;
import com.zenreren.adsdk.callback.IXzInterstitialAdListener;
import com.zenreren.adsdk.callback.IXzRewardVideoAdListener;
import com.zenreren.adsdk.callback.IXzSplashAdListener;
import com.zenreren.adsdk.core.ad.provider.AbsXzAdProvider;
import com.zenreren.adsdk.entity.base.IXzFeedAd;
import com.zenreren.adsdk.net.response.AdSourceBean;
import com.zenreren.sdk.api.AdForm;
import com.zenreren.sdk.api.AdInterface;
import com.zenreren.sdk.api.ErrorInfo;
import com.zenreren.sdk.api.feedlist.FeedListNativeAdListener;
import com.zenreren.sdk.api.feedlist.NativeAdData;
import com.zenreren.sdk.api.interstitial.InterstitialAdListener;
import com.zenreren.sdk.api.splash.SplashAdExtListener;
import com.zenreren.sdk.api.video.FullScreenVideoAdListener;
import com.zenreren.sdk.api.video.RewardVideoAdListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * stt: the SDK's own ADSDK/AdForm, the source's codeId being the form's. Splash, interstitial, reward
 * and full-screen video and self-rendered feeds load and show; banner, feed express and preloads are
 * not served (the request fails).
 */
public class XzSttAdProvider extends AbsXzAdProvider {

    /**
     * Shared provider, created on the first get() call and returned by every later call.
     */
    private static XzSttAdProvider instance;

    public static XzSttAdProvider get() {
        if (instance == null) {
            instance = new XzSttAdProvider();
        }
        return instance;
    }

    /**
     * Builds a new form for each request from the Activity and the source's codeId, and no
     * reference to it is kept, so no two loads share a form.
     */
    private static AdForm form(Activity activity, AdSourceBean.SourceInfoListBean adInfo) {
        return new AdForm.Builder(activity).setCodeId(adInfo.getCodeId()).build();
    }

    @Override
    public void loadSplashAd(Activity mActivity, AdSourceBean.SourceInfoListBean adInfo, ViewGroup mAdContainer,
                             IXzSplashAdListener mAdCallback, IXzAdRequestCallback requestCallback) {
        // The splash is shown in mAdContainer only after the listener has its onAdLoaded and the
        // request has its onSuccess.
        form(mActivity, adInfo).loadSplashAd(new SplashAdExtListener() {
            @Override
            public void onAdLoaded(AdInterface adInterface) {
                mAdCallback.onAdLoaded();
                requestCallback.onSuccess();
                adInterface.show(mAdContainer);
            }

            // Countdown ticks are not passed on, so the splash listener hears only of load, skip,
            // show, click and dismiss.
            @Override
            public void onAdTick(long millisUntilFinished) {
            }

            @Override
            public void onAdSkip() {
                mAdCallback.onAdSkip();
            }

            @Override
            public void onAdShow() {
                shown(adInfo, false, mAdCallback::onAdShow);
            }

            // Exposure is not passed on; the listener's show comes from onAdShow alone.
            @Override
            public void onAdExposure() {
            }

            @Override
            public void onAdClicked() {
                clicked(adInfo, false, mAdCallback::onAdClick);
            }

            @Override
            public void onAdDismissed() {
                mAdCallback.onAdDismiss();
            }

            // A failed splash reaches only the request callback, through fail, and mAdCallback
            // gets no call.
            @Override
            public void onAdError(ErrorInfo errorInfo) {
                fail(requestCallback, errorInfo.getCode(), errorInfo.getMessage());
            }
        });
    }

    @Override
    public void loadInteractionExpressAd(Activity mActivity, AdSourceBean.SourceInfoListBean adInfo,
                                         IXzInterstitialAdListener mAdCallback, IXzAdRequestCallback requestCallback) {
        // Interstitials reuse VideoListener: the result of asVideoListener is passed where
        // VideoListener takes an IXzRewardVideoAdListener, so interstitial events reach the caller
        // through the same mapping as video events.
        form(mActivity, adInfo).loadInterstitialAd(new VideoListener(mActivity, adInfo, asVideoListener(mAdCallback), requestCallback));
    }

    @Override
    public void loadRewardVideoAd(Activity mActivity, AdSourceBean.SourceInfoListBean adInfo,
                                  IXzRewardVideoAdListener mAdCallback, IXzAdRequestCallback requestCallback) {
        form(mActivity, adInfo).loadRewardVideoAd(new VideoListener(mActivity, adInfo, mAdCallback, requestCallback));
    }

    @Override
    public void loadFullScreenVideoAd(Activity mActivity, AdSourceBean.SourceInfoListBean adInfo,
                                      IXzRewardVideoAdListener mAdCallback, IXzAdRequestCallback requestCallback) {
        // Uses the same listener class as reward video, so which listener calls are made depends
        // only on the events the form sends.
        form(mActivity, adInfo).loadFullScreenVideoAd(new VideoListener(mActivity, adInfo, mAdCallback, requestCallback));
    }

    @Override
    public void loadFeedNativeAd(Context mContext, AdSourceBean.SourceInfoListBean adInfo,
                                 IXzFeedNativeAdListener<List<IXzFeedAd>> mAdCallback, IXzAdRequestCallback requestCallback) {
        // Feeds start from a Context rather than an Activity, so form() cannot be used, and
        // nothing is shown here: the ads are only handed to the caller.
        new AdForm.Builder(mContext).setCodeId(adInfo.getCodeId()).build().loadFeedListNativeAd(new FeedListNativeAdListener() {
            @Override
            public void onAdLoaded(List<NativeAdData> list) {
                // Each NativeAdData becomes an IXzFeedAd whose getTitle calls the data's getTitle,
                // so the title is read at each call rather than copied. An empty list gives an
                // empty ads list and still counts as success.
                List<IXzFeedAd> ads = new ArrayList<>();
                for (NativeAdData data : list) {
                    ads.add(data::getTitle);
                }
                // The listener gets the ads before the request callback gets onSuccess.
                mAdCallback.onAdLoaded(ads);
                requestCallback.onSuccess();
            }

            @Override
            public void onAdError(ErrorInfo errorInfo) {
                fail(requestCallback, errorInfo.getCode(), errorInfo.getMessage());
            }
        });
    }

    /**
     * Forms hold nothing to free once their ad is shown.
     */
    @Override
    public void release(int adType) {
    }

    /** Interstitial, reward and full-screen video events: the loaded ad shows at once. */
    private class VideoListener implements InterstitialAdListener, RewardVideoAdListener, FullScreenVideoAdListener {
        /**
         * These carry one request's activity, source and callbacks into the asynchronous events,
         * so each load gets its own VideoListener.
         */
        private final Activity activity;
        private final AdSourceBean.SourceInfoListBean adInfo;
        private final IXzRewardVideoAdListener listener;
        private final IXzAdRequestCallback requestCallback;

        VideoListener(Activity activity, AdSourceBean.SourceInfoListBean adInfo, IXzRewardVideoAdListener listener,
                      IXzAdRequestCallback requestCallback) {
            this.activity = activity;
            this.adInfo = adInfo;
            this.listener = listener;
            this.requestCallback = requestCallback;
        }

        @Override
        public void onAdLoaded(AdInterface adInterface) {
            listener.onAdLoaded();
            requestCallback.onSuccess();
            // The ad is shown on the activity at once, after load and success have been reported.
            adInterface.show(activity);
        }

        @Override
        public void onAdShow() {
            shown(adInfo, false, listener::onAdShow);
        }

        /**
         * Exposure and video-cached events are not passed on.
         */
        @Override
        public void onAdExposure() {
        }

        @Override
        public void onAdClicked() {
            clicked(adInfo, false, listener::onAdClick);
        }

        /**
         * The form's dismiss is reported to the listener as close.
         */
        @Override
        public void onAdDismissed() {
            listener.onAdClose();
        }

        @Override
        public void onAdVideoCached() {
        }

        @Override
        public void onAdVideoCompleted() {
            listener.onVideoComplete();
        }

        /**
         * The reward map's contents are dropped, so the listener learns only that a reward
         * happened.
         */
        @Override
        public void onReward(Map<String, Object> map) {
            listener.onReward();
        }

        @Override
        public void onAdError(ErrorInfo errorInfo) {
            fail(requestCallback, errorInfo.getCode(), errorInfo.getMessage());
        }
    }
}
