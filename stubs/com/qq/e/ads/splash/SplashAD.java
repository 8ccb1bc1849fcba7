// Stand-in for the GDT (Tencent) ad SDK's splash ad (not the vendor's code).
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

import standin.ad.PlaceholderAd;

/**
 * fetchAdOnly gives onADLoaded for a numeric slot, else onNoAD; showAd puts the placeholder into the
 * container: onADPresent, onADExposure and a first onADTick once on screen, onADClicked on a tap,
 * onADDismissed on a tap of the skip view or, after a last onADTick(0), when its time is up.
 */
public class SplashAD {
    private final View skipContainer;
    private final String posId;
    private final SplashADListener listener;
    private boolean dismissed;

    /**
     * fetchDelay, the fetch time limit in the GDT SDK, is ignored by this stub, which answers on
     * the next main-looper turn.
     */
    public SplashAD(Activity activity, View skipContainer, String appId, String posId, SplashADListener listener,
                    int fetchDelay) {
        this.skipContainer = skipContainer;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        PlaceholderAd.post(() -> {
            if (PlaceholderAd.isSlot(posId)) {
                listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000);
            } else {
                listener.onNoAD(new AdError(PlaceholderAd.NO_AD, PlaceholderAd.noAdMessage(posId)));
            }
        });
    }

    public void showAd(ViewGroup container) {
        View view = PlaceholderAd.view(container.getContext(), PlaceholderAd.GDT_COLOR);
        view.setOnClickListener(v -> listener.onADClicked());
        if (skipContainer != null) {
            skipContainer.setOnClickListener(v -> dismiss());
        }
        PlaceholderAd.whenShown(view, () -> {
            listener.onADPresent();
            listener.onADExposure();
            listener.onADTick(PlaceholderAd.SPLASH_MILLIS);
            PlaceholderAd.postDelayed(() -> {
                if (!dismissed) {
                    listener.onADTick(0);
                    dismiss();
                }
            }, PlaceholderAd.SPLASH_MILLIS);
        });
        container.addView(view, new ViewGroup.LayoutParams(-1, -1));
    }

    private void dismiss() {
        if (!dismissed) {
            dismissed = true;
            listener.onADDismissed();
        }
    }
}
