package com.zenreren.sdk.aip.ad.gdt.compat;

import android.app.Activity;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.zenreren.sdk.api.VideoConfig;

/**
 * Applies a VideoConfig to a GDT full-screen ad and shows it.
 */
public class VideoAdHelper {
    /**
     * Only the video play policy of the config is applied.
     */
    public static void setConfig(UnifiedInterstitialAD ad, VideoConfig config) {
        ad.setVideoPlayPolicy(config.getVideoPlayPolicy());
    }

    public static void show(UnifiedInterstitialAD ad, Activity activity) {
        // Shows the ad in full-screen mode on the given activity.
        ad.showFullScreenAD(activity);
    }
}
