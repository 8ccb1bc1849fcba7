// Stand-in for the Kuaishou ad SDK's reward video ad (not the vendor's code).
package com.kwad.sdk.api;

import android.app.Activity;

import standin.ad.PlaceholderAd;

/**
 * Shown once: the placeholder covers the activity (onVideoPlayStart), a tap is onAdClicked, closing
 * it is onVideoPlayEnd, onRewardVerify, then onPageDismiss.
 */
public class KsRewardVideoAd {
    private RewardAdInteractionListener listener;
    private boolean shown;

    public boolean isAdEnable() {
        return !shown;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        shown = true;
        PlaceholderAd.showFullScreen(activity, PlaceholderAd.KS_COLOR, () -> listener.onVideoPlayStart(),
                () -> listener.onAdClicked(), () -> {
                    listener.onVideoPlayEnd();
                    listener.onRewardVerify();
                    listener.onPageDismiss();
                });
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onRewardVerify();
    }
}
