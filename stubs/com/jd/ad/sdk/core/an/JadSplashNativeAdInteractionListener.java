// Stand-in for the JD ad SDK's splash interaction listener (not the vendor's code).
package com.jd.ad.sdk.core.an;

public interface JadSplashNativeAdInteractionListener extends JadNativeAdInteractionListener {
    /** Seconds left on the splash, counted down to 0. */
    void nativeAdForSplashCountdown(JadNativeAd nativeAd, int second);
}
