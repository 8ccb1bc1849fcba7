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

/**
 * 广点通: banner, interstitial, reward video (load, preload) and feed express (load, preload). Splash,
 * full-screen video, self-rendered feeds and interstitial preloads are not served (the request fails).
 */
public class XzGdtAdProvider extends AbsXzGdtAdProvider {

    private static XzGdtAdProvider instance;

    public static XzGdtAdProvider get() {
        if (instance == null) {
            instance = new XzGdtAdProvider();
        }
        return instance;
    }

    @Override
    public void loadBannerAd(Activity mActivity, AdSourceBean.SourceInfoListBean adInfo, ViewGroup mAdContainer,
                             IXzBannerAdListener mAdCallback, IXzAdRequestCallback requestCallback) {
        release(XzDataConfig.XZ_AD_RELEASE_AD_TYPE_BANNER_AD);
        mGdtBannerAD = new UnifiedBannerView(mActivity, adInfo.getCodeId(), new UnifiedBannerView.ADListener() {
            @Override
            public void onADReceive() {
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
                shown(adInfo, false, mAdCallback::onAdShow);
            }

            @Override
            public void onADClicked() {
                clicked(adInfo, false, mAdCallback::onAdClick);
            }
        });
        mAdContainer.addView(mGdtBannerAD);
        mGdtBannerAD.loadAD();
    }

    @Override
    public void loadFeedExpressAd(Activity mActivity, AdSourceBean.SourceInfoListBean adInfo, ViewGroup mAdContainer,
                                  IXzFeedExpressAdListener mAdCallback, IXzAdRequestCallback requestCallback) {
        new NativeExpressADView(mActivity, adInfo.getCodeId(), new NativeExpressADView.ADListener() {
            @Override
            public void onADLoaded(NativeExpressADView view) {
                mAdContainer.addView(view);
                mAdCallback.onAdLoaded();
                requestCallback.onSuccess();
            }

            @Override
            public void onNoAD(AdError error) {
                fail(requestCallback, error.getErrorCode(), error.getErrorMsg());
            }

            @Override
            public void onADExposure(NativeExpressADView view) {
                shown(adInfo, false, mAdCallback::onAdShow);
            }

            @Override
            public void onADClicked(NativeExpressADView view) {
                clicked(adInfo, false, mAdCallback::onAdClick);
            }
        }).loadAD();
    }

    @Override
    public void loadInteractionExpressAd(Activity mActivity, AdSourceBean.SourceInfoListBean adInfo,
                                         IXzInterstitialAdListener mAdCallback, IXzAdRequestCallback requestCallback) {
        release(XzDataConfig.XZ_AD_RELEASE_AD_TYPE_INTERACTION_AD);
        mGdtInterstitialAD = new UnifiedInterstitialAD(mActivity, adInfo.getAppId(), adInfo.getCodeId(), new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                mAdCallback.onAdLoaded();
                requestCallback.onSuccess();
                mGdtInterstitialAD.show();
            }

            @Override
            public void onNoAD(AdError error) {
                fail(requestCallback, error.getErrorCode(), error.getErrorMsg());
            }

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
            public void onADOpened() {
            }

            @Override
            public void onADExposure() {
                shown(adInfo, false, mAdCallback::onAdShow);
            }

            @Override
            public void onADClicked() {
                clicked(adInfo, false, mAdCallback::onAdClick);
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADClosed() {
                mAdCallback.onAdClose();
            }
        });
        mGdtInterstitialAD.loadAD();
    }

    @Override
    public void loadRewardVideoAd(Activity mActivity, AdSourceBean.SourceInfoListBean adInfo,
                                  IXzRewardVideoAdListener mAdCallback, IXzAdRequestCallback requestCallback) {
        release(XzDataConfig.XZ_AD_RELEASE_AD_TYPE_REWARD_VIDEO_AD);
        mGdtRewardVideoAD = new RewardVideoAD(mActivity, adInfo.getAppId(), adInfo.getCodeId(),
                new RewardListener(adInfo, false, requestCallback) {
                    @Override
                    IXzRewardVideoAdListener listener() {
                        return mAdCallback;
                    }

                    @Override
                    public void onADLoad() {
                        mAdCallback.onAdLoaded();
                        super.onADLoad();
                        mGdtRewardVideoAD.showAD(mActivity);
                    }
                });
        mGdtRewardVideoAD.loadAD();
    }

    @Override
    public void loadFullScreenVideoAd(Activity mActivity, AdSourceBean.SourceInfoListBean adInfo,
                                      IXzRewardVideoAdListener mAdCallback, IXzAdRequestCallback requestCallback) {
        notServed(requestCallback, adInfo, XzDataConfig.XZ_AD_SOURCE_TYPE_FULL_SCREEN_VIDEO);
    }

    @Override
    public void preloadRewardVideoAd(Context mContext, AdSourceBean.SourceInfoListBean sourceInfoListBean,
                                     IXzAdRequestCallback adRequestCallback) {
        mGdtPreloadRewardVideoAD = new RewardVideoAD(mContext, sourceInfoListBean.getAppId(), sourceInfoListBean.getCodeId(),
                new RewardListener(sourceInfoListBean, true, adRequestCallback));
        mGdtPreloadRewardVideoAD.loadAD();
    }

    @Override
    public void showPreloadRewardVideo(Activity mActivity, AdSourceBean.SourceInfoListBean sourceInfoListBean,
                                       IXzRewardVideoAdListener rewardVideoAdListener) {
        RewardVideoAD rewardVideoAD = mGdtPreloadRewardVideoAD;
        mGdtPreloadRewardVideoAD = null;
        if (rewardVideoAD == null || rewardVideoAD.hasShown()) {
            rewardVideoAdListener.onAdError("no preloaded reward video");
            return;
        }
        mPreloadRewardVideoCallback = rewardVideoAdListener;
        rewardVideoAD.showAD(mActivity);
    }

    @Override
    public void preloadFeedExpressAd(Context mContext, AdSourceBean.SourceInfoListBean sourceInfoListBean,
                                     IXzAdRequestCallback adRequestCallback) {
        new NativeExpressADView(mContext, sourceInfoListBean.getCodeId(), new NativeExpressADView.ADListener() {
            @Override
            public void onADLoaded(NativeExpressADView view) {
                mPreloadGdtFeedExpressADView = view;
                adRequestCallback.onSuccess();
            }

            @Override
            public void onNoAD(AdError error) {
                fail(adRequestCallback, error.getErrorCode(), error.getErrorMsg());
            }

            @Override
            public void onADExposure(NativeExpressADView view) {
                shown(sourceInfoListBean, true, mPreloadFeedExpressAdListener::onAdShow);
            }

            @Override
            public void onADClicked(NativeExpressADView view) {
                clicked(sourceInfoListBean, true, mPreloadFeedExpressAdListener::onAdClick);
            }
        }).loadAD();
    }

    @Override
    public void showPreloadFeedExpressAd(Activity mActivity, AdSourceBean.SourceInfoListBean sourceInfoListBean,
                                         IXzPreloadFeedExpressAdListener rewardVideoAdListener) {
        NativeExpressADView view = mPreloadGdtFeedExpressADView;
        mPreloadGdtFeedExpressADView = null;
        if (view == null) {
            rewardVideoAdListener.onAdError("no preloaded feed express ad");
            return;
        }
        mPreloadFeedExpressAdListener = rewardVideoAdListener;
        rewardVideoAdListener.onAdLoaded(view);
    }

    /**
     * Reward video events: the request ends at onADLoad; the rest goes to listener(), which for a
     * preload is the listener of its show.
     */
    private class RewardListener implements RewardVideoADListener {
        private final AdSourceBean.SourceInfoListBean adInfo;
        private final boolean preload;
        private final IXzAdRequestCallback requestCallback;

        RewardListener(AdSourceBean.SourceInfoListBean adInfo, boolean preload, IXzAdRequestCallback requestCallback) {
            this.adInfo = adInfo;
            this.preload = preload;
            this.requestCallback = requestCallback;
        }

        IXzRewardVideoAdListener listener() {
            return mPreloadRewardVideoCallback;
        }

        @Override
        public void onADLoad() {
            requestCallback.onSuccess();
        }

        @Override
        public void onVideoCached() {
        }

        @Override
        public void onADShow() {
        }

        @Override
        public void onADExpose() {
            shown(adInfo, preload, listener()::onAdShow);
        }

        @Override
        public void onReward(Map<String, Object> map) {
            listener().onReward();
        }

        @Override
        public void onADClick() {
            clicked(adInfo, preload, listener()::onAdClick);
        }

        @Override
        public void onVideoComplete() {
            listener().onVideoComplete();
        }

        @Override
        public void onADClose() {
            listener().onAdClose();
        }

        @Override
        public void onError(AdError error) {
            fail(requestCallback, error.getErrorCode(), error.getErrorMsg());
        }
    }
}
