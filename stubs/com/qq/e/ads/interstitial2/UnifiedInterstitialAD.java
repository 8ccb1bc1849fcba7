// Stand-in for the GDT (Tencent) ad SDK's interstitial / full-screen ad (not the vendor's code).
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.comm.util.AdError;

import standin.ad.PlaceholderAd;

public class UnifiedInterstitialAD {
    private final Activity activity;
    private final String posId;
    private UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String appId, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    /** The placeholder plays no video. */
    public void setVideoPlayPolicy(int videoPlayPolicy) {
    }

    /** A numeric slot gives onADReceive and onRenderSuccess, else onNoAD. */
    public void loadAD() {
        load(false);
    }

    /** A numeric slot gives onADReceive, onVideoCached, onRenderSuccess; another one onNoAD. */
    public void loadFullScreenAD() {
        load(true);
    }

    private void load(boolean video) {
        PlaceholderAd.post(() -> {
            if (listener == null) {
                return;
            }
            if (!PlaceholderAd.isSlot(posId)) {
                listener.onNoAD(new AdError(PlaceholderAd.NO_AD, PlaceholderAd.noAdMessage(posId)));
                return;
            }
            listener.onADReceive();
            if (video) {
                listener.onVideoCached();
            }
            listener.onRenderSuccess();
        });
    }

    public void show() {
        showFullScreenAD(activity);
    }

    /** Covers the activity: onADOpened and onADExposure, onADClicked on a tap, onADClosed when closed. */
    public void showFullScreenAD(Activity activity) {
        PlaceholderAd.showFullScreen(activity, PlaceholderAd.GDT_COLOR, () -> {
            listener.onADOpened();
            listener.onADExposure();
        }, () -> listener.onADClicked(), () -> listener.onADClosed());
    }

    /** After this the ad reports nothing more. */
    public void destroy() {
        listener = null;
    }
}
