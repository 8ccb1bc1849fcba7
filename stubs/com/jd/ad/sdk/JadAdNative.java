// Stand-in for the JD ad SDK's ad loader (not the vendor's code).
package com.jd.ad.sdk;

import android.app.Activity;

import com.jd.ad.sdk.core.an.JadNativeAd;
import com.jd.ad.sdk.core.an.JadNativeAdCallback;
import com.jd.ad.sdk.model.JadNativeSlot;
import com.jd.ad.sdk.model.error.JadError;

import standin.ad.PlaceholderAd;

/**
 * Each load answers on the main looper: a placeholder ad for a numeric placement id, else
 * nativeAdDidFail.
 */
public class JadAdNative {
    private static final JadAdNative INSTANCE = new JadAdNative();

    public static JadAdNative getInstance() {
        return INSTANCE;
    }

    public void loadSplashAd(Activity activity, JadNativeSlot slot, JadNativeAdCallback callback) {
        load(slot, callback);
    }

    public void loadFeedAd(Activity activity, JadNativeSlot slot, JadNativeAdCallback callback) {
        load(slot, callback);
    }

    private void load(JadNativeSlot slot, JadNativeAdCallback callback) {
        PlaceholderAd.post(() -> {
            String placementId = slot.getPlacementId();
            if (PlaceholderAd.isSlot(placementId)) {
                callback.nativeAdDidLoad(new JadNativeAd(placementId, slot.getSkipTime()));
            } else {
                callback.nativeAdDidFail(null, new JadError(PlaceholderAd.NO_AD, PlaceholderAd.noAdMessage(placementId)));
            }
        });
    }
}
