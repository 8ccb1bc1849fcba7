/*
 * Fills a container with a feed express ad through requestSources, or preloads one and shows it
 * later. The consumer given to preloadResult stores the preload's Loaded (the provider that served
 * it and its source) in mPreloaded. The show takes it from there and asks that same provider to
 * show it, so the preload must have succeeded before the show is called, or the show reports an
 * error.
 */
package com.zenreren.adsdk.core.ad;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.zenreren.adsdk.callback.IXzFeedExpressAdListener;
import com.zenreren.adsdk.callback.IXzPreloadFeedExpressAdListener;
import com.zenreren.adsdk.callback.IXzPreloadFeedExpressAdResultListener;
import com.zenreren.adsdk.model.XzFeedAdSettingModel;

/**
 * 信息流模板广告: load into the container at once, or preload (kept until its show) and show later.
 */
public class XzFeedDrawAdHelper extends AbsXzAdHelper {

    private static XzFeedDrawAdHelper instance;

    /**
     * Only one preload is kept: a second successful preload replaces the first, unshown one.
     */
    private Loaded mPreloaded;

    public static XzFeedDrawAdHelper get() {
        if (instance == null) {
            instance = new XzFeedDrawAdHelper();
        }
        return instance;
    }

    public void startLoadFeedExpressAd(Activity activity, XzFeedAdSettingModel model, ViewGroup container, IXzFeedExpressAdListener listener) {
        requestSources(model, false, (provider, adInfo, callback) ->
                provider.loadFeedExpressAd(activity, adInfo, container, listener, callback), listener::onAdError);
    }

    public void startPreloadFeedExpressAd(Context context, XzFeedAdSettingModel model, IXzPreloadFeedExpressAdResultListener listener) {
        requestSources(model, true, (provider, adInfo, callback) ->
                provider.preloadFeedExpressAd(context, adInfo, callback),
                preloadResult(loaded -> mPreloaded = loaded, listener::onPreloadSuccess, listener::onPreloadFailed));
    }

    public void startShowPreloadFeedExpressAd(Activity activity, IXzPreloadFeedExpressAdListener listener) {
        // Read and cleared before the check, so each preload serves at most one show; a second
        // show without a new preload gets the error.
        Loaded preloaded = mPreloaded;
        mPreloaded = null;
        if (preloaded == null) {
            listener.onAdError("no preloaded feed express ad");
            return;
        }
        preloaded.provider.showPreloadFeedExpressAd(activity, preloaded.adInfo, listener);
    }
}
