/*
 * Loads full-screen videos through requestSources for the provider to show at once, or preloads
 * one into mPreloaded and shows it later through the provider that loaded it. Preloading takes
 * only a Context, while showing needs an Activity; the same video listener type carries the events
 * in both paths.
 */
package com.zenreren.adsdk.core.ad;

import android.app.Activity;
import android.content.Context;

import com.zenreren.adsdk.callback.IXzPreloadRewardVideoResultListener;
import com.zenreren.adsdk.callback.IXzRewardVideoAdListener;
import com.zenreren.adsdk.model.XzRewardVideoAdSettingModel;

/**
 * 全屏视频: load and show at once, or preload (kept until its show) and show later.
 */
public class XzFullScreenVideoAdHelper extends AbsXzAdHelper {

    private static XzFullScreenVideoAdHelper instance;

    /**
     * Holds the last successful preload only; a newer one replaces it.
     */
    private Loaded mPreloaded;

    public static XzFullScreenVideoAdHelper get() {
        if (instance == null) {
            instance = new XzFullScreenVideoAdHelper();
        }
        return instance;
    }

    public void startLoadFullScreenVideoAd(Activity activity, XzRewardVideoAdSettingModel model, IXzRewardVideoAdListener listener) {
        requestSources(model, false, (provider, adInfo, callback) ->
                provider.loadFullScreenVideoAd(activity, adInfo, listener, callback), listener::onAdError);
    }

    public void startPreloadFullScreenVideoAd(Context context, XzRewardVideoAdSettingModel model, IXzPreloadRewardVideoResultListener listener) {
        requestSources(model, true, (provider, adInfo, callback) ->
                provider.preloadFullScreenVideoAd(context, adInfo, callback),
                preloadResult(loaded -> mPreloaded = loaded, listener::onPreloadSuccess, listener::onPreloadFailed));
    }

    public void startShowPreloadFullScreenVideoAd(Activity activity, IXzRewardVideoAdListener listener) {
        // Read and cleared first, so a preload is shown at most once: after one show, a second
        // call reports "no preloaded full-screen video" until another preload succeeds.
        Loaded preloaded = mPreloaded;
        mPreloaded = null;
        if (preloaded == null) {
            listener.onAdError("no preloaded full-screen video");
            return;
        }
        preloaded.provider.showPreloadFullScreenVideo(activity, preloaded.adInfo, listener);
    }
}
