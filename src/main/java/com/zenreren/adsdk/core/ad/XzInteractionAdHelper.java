/*
 * Shows interstitials loaded on demand through requestSources, or keeps preloads per location code
 * in mPreloaded, each with the provider and source that loaded it. The check, show and removal
 * calls all look the code up in that map and pass through to the same provider, which holds the ad
 * itself. The map key is model.getAdLocationCode(), read when the stored consumer runs, and must
 * match the code passed to the later calls.
 */
package com.zenreren.adsdk.core.ad;

import android.app.Activity;
import android.content.Context;

import com.zenreren.adsdk.callback.IXzInterstitialAdListener;
import com.zenreren.adsdk.callback.IXzPreloadInteractionAdResultListener;
import com.zenreren.adsdk.model.XzInteractionAdSettingModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 插屏广告: load and show at once, or preload per location code (kept until its show or removal).
 */
public class XzInteractionAdHelper extends AbsXzAdHelper {

    private static XzInteractionAdHelper instance;

    /**
     * One entry per location code; a new preload for the same code replaces the old entry.
     */
    private final Map<String, Loaded> mPreloaded = new HashMap<>();

    public static XzInteractionAdHelper get() {
        if (instance == null) {
            instance = new XzInteractionAdHelper();
        }
        return instance;
    }

    public void startLoadInteractionAd(Activity activity, XzInteractionAdSettingModel model, IXzInterstitialAdListener listener) {
        requestSources(model, false, (provider, adInfo, callback) ->
                provider.loadInteractionExpressAd(activity, adInfo, listener, callback), listener::onAdError);
    }

    public void startPreloadInteractionAd(Context context, XzInteractionAdSettingModel model, IXzPreloadInteractionAdResultListener listener) {
        requestSources(model, true, (provider, adInfo, callback) ->
                provider.preloadInteractionExpressAd(context, adInfo, callback),
                preloadResult(loaded -> mPreloaded.put(model.getAdLocationCode(), loaded),
                        listener::onPreloadSuccess, listener::onPreloadFailed));
    }

    public boolean startHasCheckPreloadInteractionAd(String locationCode) {
        Loaded preloaded = mPreloaded.get(locationCode);
        // True only if both this map and the provider still hold the ad.
        return preloaded != null && preloaded.provider.checkHasPreloadInteractionAdByLocationCode(locationCode, preloaded.adInfo);
    }

    public void startShowPreloadInteractionAd(Activity activity, String locationCode, IXzInterstitialAdListener listener) {
        // Removed before showing, so one location code cannot show the same preload twice; the
        // caller must preload again first.
        Loaded preloaded = mPreloaded.remove(locationCode);
        if (preloaded == null) {
            listener.onAdError("no preloaded interstitial for " + locationCode);
            return;
        }
        preloaded.provider.showPreloadInteractionAd(activity, locationCode, preloaded.adInfo, listener);
    }

    public void removeHasPreloadInteractionAdByLocationCode(String locationCode) {
        // The provider is asked to drop its ad too, but only when this helper still had an entry.
        Loaded preloaded = mPreloaded.remove(locationCode);
        if (preloaded != null) {
            preloaded.provider.removeHasPreloadInteractionAdByLocationCode(locationCode, preloaded.adInfo);
        }
    }
}
