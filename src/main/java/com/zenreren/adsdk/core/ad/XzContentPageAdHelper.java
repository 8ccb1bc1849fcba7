/*
 * Runs the inherited requestSources as a load, with a loader that asks each source's provider for
 * a Kuaishou content page and passes the loaded Fragment on to the caller's listener. The caller's
 * onAdError gets no error straight from a source: a source's error only becomes callback.onFailed,
 * and listener::onAdError is handed to requestSources as its failure path.
 */
package com.zenreren.adsdk.core.ad;

import androidx.fragment.app.Fragment;

import com.zenreren.adsdk.callback.IXzKsContentPageAdListener;
import com.zenreren.adsdk.model.content.XzContentPageAdSettingModel;
import com.zenreren.adsdk.utils.XzDataConfig;

/**
 * 快手二级页: only Kuaishou sources serve it; the first that loads gives the page.
 */
public class XzContentPageAdHelper extends AbsXzAdHelper {

    private static XzContentPageAdHelper instance;

    public static XzContentPageAdHelper get() {
        if (instance == null) {
            instance = new XzContentPageAdHelper();
        }
        return instance;
    }

    public void startLoadContentPageAd(XzContentPageAdSettingModel model, IXzKsContentPageAdListener listener) {
        requestSources(model, false, (provider, adInfo, callback) -> {
            // A source of any other platform fails with code "-1" and a message made of its
            // platform type followed by ": no content page", so requestSources sees a failure for
            // it.
            if (!XzDataConfig.XZ_AD_TYPE_KUAISHOU.equals(adInfo.getPlatformType())) {
                callback.onFailed("-1", adInfo.getPlatformType() + ": no content page");
                return;
            }
            provider.loadKsContentPageAd(adInfo, new IXzKsContentPageAdListener() {
                @Override
                public void onAdLoaded(Fragment contentPage) {
                    // The page reaches the caller before onSuccess ends the request.
                    listener.onAdLoaded(contentPage);
                    callback.onSuccess();
                }

                @Override
                public void onAdError(String errMsg) {
                    callback.onFailed("-1", errMsg);
                }
            });
        }, listener::onAdError);
    }
}
