package com.zenreren.adsdk.core.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.zenreren.adsdk.callback.IXzFeedExpressAdListener;
import com.zenreren.adsdk.model.XzCpuAdSettingModel;

/**
 * 内容资讯流: shown in the container as a feed express ad of the first source that loads (Baidu's own
 * sources have no provider here and fall through).
 */
public class XzNativeCpuAdHelper extends AbsXzAdHelper {

    private static XzNativeCpuAdHelper instance;

    public static XzNativeCpuAdHelper get() {
        if (instance == null) {
            instance = new XzNativeCpuAdHelper();
        }
        return instance;
    }

    /**
     * Each source's feed express ad is loaded into container. listener::onAdError is the failure
     * handler given to requestSources.
     */
    public void startLoadNativeCpuAd(Activity activity, XzCpuAdSettingModel model, ViewGroup container, IXzFeedExpressAdListener listener) {
        requestSources(model, false, (provider, adInfo, callback) ->
                provider.loadFeedExpressAd(activity, adInfo, container, listener, callback), listener::onAdError);
    }
}
