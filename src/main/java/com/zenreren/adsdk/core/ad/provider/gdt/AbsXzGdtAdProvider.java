/*
 * Base for the GDT (com.qq.e) providers: it keeps the network's banner, interstitial, reward
 * video, full-screen and preloaded feed objects in public fields and frees them by release type.
 * Whatever code fills these fields, release only acts on a non-null field and then sets it to
 * null. A second release of the same type therefore finds null and does nothing.
 */
package com.zenreren.adsdk.core.ad.provider.gdt;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.zenreren.adsdk.callback.IXzPreloadFeedExpressAdListener;
import com.zenreren.adsdk.core.ad.provider.AbsXzAdProvider;
import com.zenreren.adsdk.utils.XzDataConfig;

/**
 * 广点通广告加载提供者
 */
public abstract class AbsXzGdtAdProvider extends AbsXzAdProvider {

    /* 广告调用对象 - start */
    public UnifiedBannerView mGdtBannerAD = null;
    public UnifiedInterstitialAD mGdtInterstitialAD = null;
    public RewardVideoAD mGdtRewardVideoAD = null;
    /**
     * None of the release paths touch the preloaded reward or feed objects; the full-screen one is
     * destroyed by code 70 and by a release of all.
     */
    public RewardVideoAD mGdtPreloadRewardVideoAD = null;
    /**
     * Full-screen video is held as a UnifiedInterstitialAD, the same type as the interstitial, but
     * in its own field with its own release.
     */
    public UnifiedInterstitialAD mGdtFullScreenVideoAD = null;

    public NativeExpressADView mPreloadGdtFeedExpressADView = null;
    public IXzPreloadFeedExpressAdListener mPreloadFeedExpressAdListener = null;
    /* 广告调用对象 - end */

    public void init() {
    }

    /**
     * Codes 10, 40 and 50 release nothing. Any code not listed, for example 0 or -1, releases
     * banner, interstitial, reward video and full-screen video together.
     */
    @Override
    public void release(int adType) {
        // The splash, feed express and feed native cases are explicit no-ops so they do not reach
        // the default, which would free every held ad.
        switch (adType) {
            case XzDataConfig.XZ_AD_RELEASE_AD_TYPE_SPLASH_AD:
                break;
            case XzDataConfig.XZ_AD_RELEASE_AD_TYPE_BANNER_AD:// 横幅广告
                releaseBannerAD();
                break;
            case XzDataConfig.XZ_AD_RELEASE_AD_TYPE_INTERACTION_AD:// 插屏广告
                releaseInteractionAD();
                break;
            case XzDataConfig.XZ_AD_RELEASE_AD_TYPE_FEED_EXPRESS_AD:
                break;
            case XzDataConfig.XZ_AD_RELEASE_AD_TYPE_FEED_NATIVE_AD:
                break;
            case XzDataConfig.XZ_AD_RELEASE_AD_TYPE_REWARD_VIDEO_AD:// 激励视频广告
                releaseRewardVideoAD();
                break;
            case XzDataConfig.XZ_AD_RELEASE_AD_TYPE_FULL_SCREEN_VIDEO_AD:// 全屏视频广告
                releaseFullScreenVideoAD();
                break;
            default:
                releaseAll();
                break;
        }
    }

    /**
     * Frees banner, interstitial, reward and full-screen in that order; each helper checks for
     * null, so this can be called when none were loaded.
     */
    private void releaseAll() {
        releaseBannerAD();
        releaseInteractionAD();
        releaseRewardVideoAD();
        releaseFullScreenVideoAD();
    }

    private void releaseFullScreenVideoAD() {
        if (null != mGdtFullScreenVideoAD) {
            // destroy runs before the field is cleared, while the GDT object is still reachable.
            mGdtFullScreenVideoAD.destroy();
            mGdtFullScreenVideoAD = null;
        }
    }

    private void releaseBannerAD() {
        if (null != mGdtBannerAD) {
            mGdtBannerAD.destroy();
            mGdtBannerAD = null;
        }
    }

    private void releaseInteractionAD() {
        if (null != mGdtInterstitialAD) {
            mGdtInterstitialAD.destroy();
            mGdtInterstitialAD = null;
        }
    }

    private void releaseRewardVideoAD() {
        if (null != mGdtRewardVideoAD) {
            // Only drops the reference; no destroy call is made on the RewardVideoAD.
            mGdtRewardVideoAD = null;
        }
    }
}
