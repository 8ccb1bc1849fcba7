/*
 * Loads self-rendered feed ads through requestSources as a load, passing the caller's listener to
 * each source's provider so the list of ads goes straight to it, while listener::onAdError is the
 * failure path.
 */
package com.zenreren.adsdk.core.ad;

import android.content.Context;

import com.zenreren.adsdk.callback.IXzFeedNativeAdListener;
import com.zenreren.adsdk.entity.base.IXzFeedAd;
import com.zenreren.adsdk.model.XzFeedAdSettingModel;

import java.util.List;

/**
 * 自渲染信息流: the sources in order until one gives its ads.
 */
public class XzFeedNativeAdHelper extends AbsXzAdHelper {

    private static XzFeedNativeAdHelper instance;

    public static XzFeedNativeAdHelper get() {
        if (instance == null) {
            instance = new XzFeedNativeAdHelper();
        }
        return instance;
    }

    public void startLoadFeedNativeAd(Context context, XzFeedAdSettingModel model, IXzFeedNativeAdListener<List<IXzFeedAd>> listener) {
        requestSources(model, false, (provider, adInfo, callback) ->
                provider.loadFeedNativeAd(context, adInfo, listener, callback), listener::onAdError);
    }
}
