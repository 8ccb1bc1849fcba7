/*
 * Loads a banner by running AbsXzAdHelper's source sequence, where each provider's loadBannerAd
 * puts the ad into the given container. When every source fails, the listener gets onAdError.
 */
package com.zenreren.adsdk.core.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.zenreren.adsdk.callback.IXzBannerAdListener;
import com.zenreren.adsdk.model.XzBannerAdSettingModel;

/**
 * 横幅广告: the sources in order until one shows in the container.
 */
public class XzBannerAdHelper extends AbsXzAdHelper {

    private static XzBannerAdHelper instance;

    public static XzBannerAdHelper get() {
        if (instance == null) {
            instance = new XzBannerAdHelper();
        }
        return instance;
    }

    public void startLoadBannerAd(Activity activity, XzBannerAdSettingModel model, ViewGroup container, IXzBannerAdListener listener) {
        // Not a preload. The same listener is passed to each provider and also serves as the error
        // end once the sources run out.
        requestSources(model, false, (provider, adInfo, callback) ->
                provider.loadBannerAd(activity, adInfo, container, listener, callback), listener::onAdError);
    }
}
