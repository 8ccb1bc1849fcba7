// Stand-in for the Kuaishou ad SDK's full-screen video ad (not the vendor's code).
package com.kwad.sdk.api;

import android.app.Activity;

import standin.ad.PlaceholderAd;

/**
 * Shown once: the placeholder covers the activity (onVideoPlayStart), a tap is onAdClicked, closing
 * it is onVideoPlayEnd then onPageDismiss.
 */
public class KsFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;
    private boolean shown;

    public boolean isAdEnable() {
        return !shown;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        shown = true;
        PlaceholderAd.showFullScreen(activity, PlaceholderAd.KS_COLOR, () -> listener.onVideoPlayStart(),
                () -> listener.onAdClicked(), () -> {
                    listener.onVideoPlayEnd();
                    listener.onPageDismiss();
                });
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }
}
