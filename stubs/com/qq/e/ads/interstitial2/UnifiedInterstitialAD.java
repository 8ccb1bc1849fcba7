// Stand-in for the GDT (Tencent) ad SDK's interstitial / full-screen ad (not the vendor's code).
package com.qq.e.ads.interstitial2;

import android.app.Activity;

public class UnifiedInterstitialAD {
    private final Activity activity;
    private final String appId;
    private final String posId;
    private UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String appId, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    /** After this the ad reports nothing more. */
    public void destroy() {
        listener = null;
    }
}
