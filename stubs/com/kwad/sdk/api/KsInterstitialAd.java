// Stand-in for the Kuaishou ad SDK's interstitial ad (not the vendor's code).
package com.kwad.sdk.api;

import android.app.Activity;

import standin.ad.PlaceholderAd;

/**
 * The placeholder covers the activity (onAdShow), a tap is onAdClicked, closing it is onAdClosed
 * then onPageDismiss.
 */
public class KsInterstitialAd {
    private AdInteractionListener listener;

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        PlaceholderAd.showFullScreen(activity, PlaceholderAd.KS_COLOR, () -> listener.onAdShow(),
                () -> listener.onAdClicked(), () -> {
                    listener.onAdClosed();
                    listener.onPageDismiss();
                });
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedAd();
    }
}
