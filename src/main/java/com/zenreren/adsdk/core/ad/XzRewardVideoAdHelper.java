/*
 * Loads reward videos through requestSources for the provider to show at once, or preloads one and
 * shows it later through the provider that loaded it. The preload's Loaded sits in mPreloaded
 * between the two calls, and the caller's IXzRewardVideoAdListener given to the show receives the
 * show's events.
 */
package com.zenreren.adsdk.core.ad;

import android.app.Activity;
import android.content.Context;

import com.zenreren.adsdk.callback.IXzPreloadRewardVideoResultListener;
import com.zenreren.adsdk.callback.IXzRewardVideoAdListener;
import com.zenreren.adsdk.model.XzRewardVideoAdSettingModel;

/**
 * 激励视频: load and show at once, or preload (kept until its show) and show later.
 */
public class XzRewardVideoAdHelper extends AbsXzAdHelper {

    private static XzRewardVideoAdHelper instance;

    /**
     * A later successful preload overwrites an earlier unshown one.
     */
    private Loaded mPreloaded;

    public static XzRewardVideoAdHelper get() {
        if (instance == null) {
            instance = new XzRewardVideoAdHelper();
        }
        return instance;
    }

    public void startLoadRewardVideoAd(Activity activity, XzRewardVideoAdSettingModel model, IXzRewardVideoAdListener listener) {
        requestSources(model, false, (provider, adInfo, callback) ->
                provider.loadRewardVideoAd(activity, adInfo, listener, callback), listener::onAdError);
    }

    public void startPreloadRewardVideoAd(Context context, XzRewardVideoAdSettingModel model, IXzPreloadRewardVideoResultListener listener) {
        requestSources(model, true, (provider, adInfo, callback) ->
                provider.preloadRewardVideoAd(context, adInfo, callback),
                preloadResult(loaded -> mPreloaded = loaded, listener::onPreloadSuccess, listener::onPreloadFailed));
    }

    public void startShowPreloadRewardVideoAd(Activity activity, IXzRewardVideoAdListener listener) {
        // The entry is cleared even if the provider then cannot show the ad, so a retry needs a
        // new preload.
        Loaded preloaded = mPreloaded;
        mPreloaded = null;
        if (preloaded == null) {
            listener.onAdError("no preloaded reward video");
            return;
        }
        preloaded.provider.showPreloadRewardVideo(activity, preloaded.adInfo, listener);
    }
}
