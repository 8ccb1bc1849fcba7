// Stand-in for the Kuaishou ad SDK's splash ad (not the vendor's code).
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import standin.ad.PlaceholderAd;

/**
 * Its view is the placeholder: onAdShowStart once on screen, onAdClicked on a tap, onAdShowEnd when
 * its time is up while it is still on screen.
 */
public class KsSplashScreenAd {

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        View view = PlaceholderAd.view(context, PlaceholderAd.KS_COLOR);
        view.setOnClickListener(v -> listener.onAdClicked());
        PlaceholderAd.whenShown(view, () -> {
            listener.onAdShowStart();
            PlaceholderAd.postDelayed(() -> {
                if (view.isAttachedToWindow()) {
                    listener.onAdShowEnd();
                }
            }, PlaceholderAd.SPLASH_MILLIS);
        });
        return view;
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }
}
