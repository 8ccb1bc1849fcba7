/*
 * Runs requestSources as a load (false) with a loader that has each provider put its splash ad
 * into the caller's container and report to the caller's IXzSplashAdListener, whose onAdError is
 * the failure path.
 */
package com.zenreren.adsdk.core.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.zenreren.adsdk.callback.IXzSplashAdListener;
import com.zenreren.adsdk.model.XzSplashAdSettingModel;

/**
 * 开屏广告: the sources in order until one shows in the container.
 */
public class XzSplashAdHelper extends AbsXzAdHelper {

    private static XzSplashAdHelper instance;

    public static XzSplashAdHelper get() {
        if (instance == null) {
            instance = new XzSplashAdHelper();
        }
        return instance;
    }

    public void startLoadSplashAd(Activity activity, XzSplashAdSettingModel model, ViewGroup container, IXzSplashAdListener listener) {
        requestSources(model, false, (provider, adInfo, callback) ->
                provider.loadSplashAd(activity, adInfo, container, listener, callback), listener::onAdError);
    }
}
