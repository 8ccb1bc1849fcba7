// Stand-in for the GDT (Tencent) ad SDK's banner view (not the vendor's code).
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

import standin.ad.PlaceholderAd;

public class UnifiedBannerView extends FrameLayout {
    private String posId;
    private ADListener listener;

    public UnifiedBannerView(Activity activity, String posId, ADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * A numeric slot fills the banner with the placeholder (onADReceive; onADExposure once on screen,
     * onADClicked on a tap), else onNoAD.
     */
    public void loadAD() {
        PlaceholderAd.post(() -> {
            ADListener listener = this.listener;
            if (listener == null) {
                return;
            }
            if (!PlaceholderAd.isSlot(posId)) {
                listener.onNoAD(new AdError(PlaceholderAd.NO_AD, PlaceholderAd.noAdMessage(posId)));
                return;
            }
            addView(PlaceholderAd.view(getContext(), PlaceholderAd.GDT_COLOR), new LayoutParams(-1, 150));
            setOnClickListener(v -> listener.onADClicked());
            PlaceholderAd.whenShown(this, () -> listener.onADExposure());
            listener.onADReceive();
        });
    }

    /** Empties the banner and takes it off the screen. */
    public void destroy() {
        listener = null;
        removeAllViews();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public interface ADListener {
        void onADReceive();

        void onNoAD(AdError error);

        void onADExposure();

        void onADClicked();
    }
}
